/*
 * Drives WebFragment through HomeFrag.setFragment, using pages from AppRun's local server. One
 * test checks the WebView setup: the loaded url, JavaScript and the Android bridge, alerts shown
 * as dialogs, and the progress bar. It also checks which links stay in the WebView and which go to
 * a viewer, and that back steps through page history before the back stack. The others feed the
 * download listener. Files are fetched under a progress dialog, saved in Download under external
 * storage and opened with a type chosen by extension. A toast appears where no viewer exists, and
 * names leaving the folder are refused.
 */
package kr.go.evvinor.quickrun;

import static java.nio.charset.StandardCharsets.UTF_8;
import static kr.go.evvinor.quickrun.AppRun.assertView;
import static kr.go.evvinor.quickrun.AppRun.back;
import static kr.go.evvinor.quickrun.AppRun.imageOf;
import static kr.go.evvinor.quickrun.AppRun.message;
import static kr.go.evvinor.quickrun.AppRun.page;
import static kr.go.evvinor.quickrun.AppRun.press;
import static kr.go.evvinor.quickrun.AppRun.view;
import static kr.go.evvinor.quickrun.AppRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import kr.go.evvinor.quickrun.fragment.MainFragment;
import kr.go.evvinor.quickrun.fragment.WebFragment;

/** The in-app web page and the downloads started in it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	/**
	 * Set by open, so each test's asserts reach the HomeFrag it started.
	 */
	private HomeFrag home;

	private WebView open(String url) throws Exception {
		home = AppRun.start();
		// Uses the same setFragment that menu taps reach; logo index 5 is checked against
		// ENDING.mLogo[5] below.
		home.setFragment(7, url, "공고 / 공지 로고", 5, 1);
		// Lets the fragment transaction run, so the WebView exists before the lookup.
		AppRun.idle();
		return (WebView) view(home, R.id.webView);
	}

	@Test
	public void webPageLoadsWithBridgeAlertsLinksAndBack() throws Exception {
		String url = AppRun.url("/page.html");
		WebView web = open(url);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(ENDING.mLogo[5].intValue(), imageOf(view(home, R.id.imageView1)));
		assertEquals(url, shadow.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		((WebAppInterface) shadow.getJavascriptInterface("Android")).showToast("안녕하세요");
		assertEquals("안녕하세요", ShadowToast.getTextOfLatestToast());
		// Since API 17 a page's script reaches only the bridge's annotated methods.
		assertNotNull(WebAppInterface.class.getMethod("showToast", String.class).getAnnotation(JavascriptInterface.class));

		boolean[] confirmed = { false };
		// The callback records whether confirm or cancel was called; the dialog's OK button must
		// confirm so the page's script can continue.
		JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
		assertTrue(shadow.getWebChromeClient().onJsAlert(web, url, "저장되었습니다", result));
		assertEquals("저장되었습니다", message());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(confirmed[0]);
		// At 100 the page has loaded and the bar is hidden.
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, view(home, R.id.progressBar1).getVisibility());

		WebViewClient client = shadow.getWebViewClient();
		String inside = AppRun.url("/next.html");
		// A url on the local host loads in the same WebView and shows the bar again.
		assertTrue(client.shouldOverrideUrlLoading(web, inside));
		assertEquals(inside, shadow.getLastLoadedUrl());
		assertEquals(View.VISIBLE, view(home, R.id.progressBar1).getVisibility());
		// Mail, phone and outside web links go to a viewer intent instead. The true result means
		// the WebView itself does not load them.
		for (String out : new String[] { "mailto:help@evvinor.go.kr", "tel:1588-3249", "http://other.example/a" }) {
			assertTrue(client.shouldOverrideUrlLoading(web, out));
			assertView(home, out);
		}
		// With no activity to handle tel:, the call must still return true without throwing. The
		// check is switched off again afterwards.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:1588-3249"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// The engine's history, which Robolectric's WebView leaves to the test.
		shadow.pushEntryToHistory(url);
		shadow.pushEntryToHistory(inside);
		// With two entries, back steps back in the page and stays on WebFragment. Once the history
		// is used up, the next back pops to MainFragment.
		assertTrue(back(home));
		assertTrue(page(home) instanceof WebFragment);
		assertFalse(web.canGoBack());
		back(home);
		assertTrue(page(home) instanceof MainFragment);
	}

	private Dialog download(WebView web, String name) throws Exception {
		// The filename comes from the quoted disposition, while the served path uses only the last
		// part of name. So "../x.pdf" fetches /files/x.pdf but names a file outside Download.
		return download(web, new File(name).getName(), "attachment; filename=\"" + name + "\"");
	}

	private Dialog download(WebView web, String file, String disposition) throws Exception {
		// 4 is the content length handed to the listener.
		shadowOf(web).getDownloadListener().onDownloadStart(AppRun.url("/files/" + file), "Mozilla",
				disposition, "application/octet-stream", 4);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The download must show a ProgressDialog at once. waitFor drains the looper so the end of
		// the task can dismiss it.
		assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
		waitFor(() -> !dialog.isShowing());
		return dialog;
	}

	@Test
	public void downloadSavesUnderDownloadAndOpensAViewer() throws Exception {
		AppRun.pages.put("/files/a.pdf", "%PDF".getBytes(UTF_8));
		AppRun.pages.put("/files/b.png", "PNG!".getBytes(UTF_8));
		WebView web = open(AppRun.url("/page.html"));
		Dialog dialog = download(web, "a.pdf");
		assertEquals("다운로드중...", shadowOf((AlertDialog) dialog).getMessage().toString());
		File pdf = new File(Environment.getExternalStorageDirectory(), "Download/a.pdf");
		// The saved bytes must equal exactly what the server sent.
		assertArrayEquals("%PDF".getBytes(UTF_8), Files.readAllBytes(pdf.toPath()));
		Intent viewer = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(Uri.fromFile(pdf), viewer.getData());
		// The type follows the extension: pdf gives application/pdf here, and png gives image/png
		// below.
		assertEquals("application/pdf", viewer.getType());

		download(web, "b.png");
		assertEquals("image/png", shadowOf(home).getNextStartedActivity().getType());
		// An unquoted filename in the disposition wins over the url's name, so a.pdf is fetched
		// but saved as d.pdf.
		download(web, "a.pdf", "attachment; filename=d.pdf");
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Download/d.pdf")),
				shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void downloadWithoutViewerShowsToastAndNameOutsideFolderIsRefused() throws Exception {
		AppRun.pages.put("/files/c.pdf", "%PDF".getBytes(UTF_8));
		AppRun.pages.put("/files/x.pdf", "%PDF".getBytes(UTF_8));
		WebView web = open(AppRun.url("/page.html"));
		// Without a viewer the file is still saved, and a toast reports the missing viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		download(web, "c.pdf");
		waitFor(() -> "뷰어를 찾을수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/c.pdf").exists());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// This name would land at the storage root outside Download, and the test expects no file
		// there.
		download(web, "../x.pdf");
		assertFalse(new File(Environment.getExternalStorageDirectory(), "x.pdf").exists());
		// With an empty disposition, no viewer is started.
		download(web, "x.pdf", "");
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
