/*
 * Shared harness for the Robolectric tests. url lazily starts one local HttpServer that answers
 * from the static pages map. start points ENDING.noticeurl at that server and walks from the
 * launch intent, through the splash, to a set-up HomeFrag. The remaining helpers tap, press and
 * inspect views, and each then drains the main looper so posted work has run before the caller
 * asserts. server, pages and controller are static and live across tests in one JVM, so a test
 * puts or removes its pages before calling start.
 */
package kr.go.evvinor.quickrun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as the launcher does and serves the tests' pages on 127.0.0.1. */
final class AppRun {
	/** Path to body; a path that is not here answers 404. */
	static final Map<String, byte[]> pages = new ConcurrentHashMap<>();
	/**
	 * Created on the first url() call and kept afterwards. url is synchronized, so two callers
	 * can't create it twice.
	 */
	private static HttpServer server;
	/** Drives the lifecycle of the HomeFrag that start() gave. */
	static ActivityController<HomeFrag> controller;

	static synchronized String url(String path) throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back below, so no fixed port
			// is needed.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				byte[] body = pages.get(exchange.getRequestURI().getPath());
				// A length of -1 tells HttpServer there is no body, as a 404 needs. A 200 sends
				// the exact length; for example, a 4-byte page gives Content-Length 4.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
				// Closes the 404 reply too, where no response stream was opened.
				exchange.close();
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** LauncherActivity from the manifest's launcher intent, then the HomeFrag it opens after 2 s. */
	static HomeFrag start() throws Exception {
		// Set before any activity starts, so the notice list HomeFrag loads is served from pages.
		ENDING.noticeurl = url("/notice.xml");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kr.go.evvinor.quickrun");
		LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		// The splash starts HomeFrag from a delayed post, so the looper is run until a start is
		// queued. peek leaves the intent in place for the next line to take.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeFrag.class.getName(), next.getComponent().getClassName());
		// setup takes HomeFrag through create to resume, and idle then lets the queued fragment
		// work finish.
		controller = Robolectric.buildActivity(HomeFrag.class, next).setup();
		idle();
		return controller.get();
	}

	/** The page HomeFrag shows in R.id.contents. */
	static Fragment page(HomeFrag home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.contents);
	}

	static View view(HomeFrag home, int id) {
		return page(home).getView().findViewById(id);
	}

	static void tap(View view) {
		view.performClick();
		idle();
	}

	/** Taps the item at position in the list or grid of the page shown. */
	static void tapItem(HomeFrag home, int id, int position) {
		AdapterView<?> list = (AdapterView<?>) view(home, id);
		// performItemClick needs a row view, so one is built fresh from the adapter for that
		// position; the position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** The back key, as the system hands it to HomeFrag; true where HomeFrag consumed it. */
	static boolean back(HomeFrag home) {
		// Calls onKeyDown directly instead of dispatching the key, so its return value shows
		// whether HomeFrag handled back.
		boolean consumed = home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		return consumed;
	}

	/** Presses a button (DialogInterface.BUTTON_...) of the dialog shown last. */
	static void press(int which) {
		// Acts on the most recent AlertDialog Robolectric recorded, so a dialog must have been
		// shown earlier in the test.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	/** Checks that the next activity home started is ACTION_VIEW on data. */
	static void assertView(HomeFrag home, String data) {
		// getNextStartedActivity removes the intent it returns, so each call checks the next
		// queued start.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	/** The drawable resource an ImageView shows. */
	static int imageOf(View view) {
		// Robolectric records the resource id a drawable was created from, which lets the tests
		// compare against R.drawable values.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void idle() {
		// Runs every task that is due on the paused main looper; without this, posted callbacks
		// stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds. The sleep lets background threads, such as the
		// server's or a task's, make progress between drains.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Checked once more after the loop, so a condition met in the last round still passes.
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
