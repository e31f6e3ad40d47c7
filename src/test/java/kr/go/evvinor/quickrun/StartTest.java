/*
 * Checks the launch path. The splash opens HomeFrag, which shows MainFragment with a nine-cell
 * grid and the second tab drawn as selected. A splash taken down before its two-second delay
 * starts nothing.
 */
package kr.go.evvinor.quickrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.go.evvinor.quickrun.fragment.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeWithMainPageAndTabOneSelected() throws Exception {
		HomeFrag home = AppRun.start();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contents) instanceof MainFragment);
		GridView grid = (GridView) home.findViewById(R.id.moregrid);
		assertEquals(9, grid.getAdapter().getCount());
		// Backgrounds are compared by source resource id: tab 2 uses its over image and tab 1 its
		// plain one.
		assertEquals(R.drawable.tab_02_ov, shadowOf(home.findViewById(R.id.footbtn2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.footmenubt1, shadowOf(home.findViewById(R.id.footbtn1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void splashLeftWithinTwoSecondsOpensNothing() throws Exception {
		ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).setup();
		// Taking the splash down within the delay must cancel its pending start.
		splash.pause().stop().destroy();
		// 2100 ms passes the two-second delay, and idle then runs anything that came due.
		Thread.sleep(2100);
		AppRun.idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
