/*
 * Checks the back key on HomeFrag. On a sub-page it pops to MainFragment without a dialog; on a
 * tab page it asks the exit question. Confirming sets ENDING.EXIT, finishes HomeFrag and restarts
 * LauncherActivity with CLEAR_TOP, and the launcher then finishes at once while a thread named
 * Process Killer keeps running. ENDING.EXIT is static, so it is reset after each test.
 */
package kr.go.evvinor.quickrun;

import static kr.go.evvinor.quickrun.AppRun.back;
import static kr.go.evvinor.quickrun.AppRun.message;
import static kr.go.evvinor.quickrun.AppRun.page;
import static kr.go.evvinor.quickrun.AppRun.press;
import static kr.go.evvinor.quickrun.AppRun.tap;
import static kr.go.evvinor.quickrun.AppRun.tapItem;
import static kr.go.evvinor.quickrun.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.go.evvinor.quickrun.fragment.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@After
	public void resetExit() {
		// Static state survives between tests in one JVM; without this reset, a later test would
		// start with EXIT already true.
		ENDING.EXIT = false;
	}

	@Test
	public void backAsksToExitOnTabPagesAndPopsSubPages() throws Exception {
		HomeFrag home = AppRun.start();
		// Position 5 pushes a sub-page onto the back stack, so the back that follows should pop it
		// quietly.
		tapItem(home, R.id.moregrid, 5);
		back(home);
		assertTrue(page(home) instanceof MainFragment);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The third tab is a tab page, where back must raise the exit dialog instead.
		tap(home.findViewById(R.id.footbtn3));
		assertTrue(back(home));
		assertEquals("종료 하시겠습니까?", message());
	}

	@Test
	public void exitBringsTheLauncherBackWhichEndsTheApp() throws Exception {
		HomeFrag home = AppRun.start();
		assertTrue(back(home));
		assertEquals("종료 하시겠습니까?", message());
		// The neutral button closes the dialog without exiting, so the activity keeps running and
		// EXIT stays false.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(home.isFinishing());
		assertFalse(ENDING.EXIT);

		back(home);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ENDING.EXIT);
		assertTrue(home.isFinishing());
		Intent again = shadowOf(home).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Building the launcher from the intent HomeFrag sent shows that EXIT makes it finish
		// immediately.
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, again).setup().get();
		assertTrue(launcher.isFinishing());
		Thread killer = null;
		// The killer is found by name among all live threads.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Process Killer")) {
				killer = thread;
			}
		}
		// Where no process dies, the killer's loop only ends on the exception that an empty
		// process list gives it below.
		killer.setUncaughtExceptionHandler((thread, error) -> { });
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		ShadowActivityManager shadow = shadowOf(am);
		// Just over two seconds pass. While the process is not cached, the killer has not asked to
		// kill background processes and has started nothing.
		Thread.sleep(2100);
		assertNull(shadow.getBackgroundPackage());
		assertNull(shadowOf(launcher).getNextStartedActivity());

		for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
			// Marking every process cached is the state the killer waits for before it kills the
			// package's background processes.
			info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		}
		waitFor(() -> "kr.go.evvinor.quickrun".equals(shadow.getBackgroundPackage()));
		// With no processes left the thread must stop, and join allows it up to five seconds.
		shadow.setProcesses(Collections.emptyList());
		killer.join(5000);
		assertFalse(killer.isAlive());
	}
}
