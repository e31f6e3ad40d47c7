/*
 * Checks the three footer tabs. Each tab shows its page in R.id.contents, gives the tapped button
 * its over background and sets the others to plain. Tapping the tab already shown keeps the same
 * fragment instance. Returning to the main tab shows again the sub-page still on the back stack.
 * assertSelected compares each button's background by resource id against OVER and OUT.
 */
package kr.go.evvinor.quickrun;

import static kr.go.evvinor.quickrun.AppRun.page;
import static kr.go.evvinor.quickrun.AppRun.tap;
import static kr.go.evvinor.quickrun.AppRun.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.go.evvinor.quickrun.fragment.AppMainFragment;
import kr.go.evvinor.quickrun.fragment.HistoryFragment;
import kr.go.evvinor.quickrun.fragment.MainFragment;
import kr.go.evvinor.quickrun.fragment.WebMainFragment;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * Index i of TABS, OVER and OUT describes the same tab.
	 */
	private static final int[] TABS = { R.id.footbtn1, R.id.footbtn2, R.id.footbtn3 };
	private static final int[] OVER = { R.drawable.tab_01_ov, R.drawable.tab_02_ov, R.drawable.tab_03_ov };
	private static final int[] OUT = { R.drawable.footmenubt1, R.drawable.footmenubt2, R.drawable.footmenubt3 };

	private static void assertSelected(HomeFrag home, int tab) {
		for (int i = 0; i < 3; i++) {
			int drawable = shadowOf(home.findViewById(TABS[i]).getBackground()).getCreatedFromResId();
			// For example, with tab 1 selected, button 0 must show footmenubt1, button 1 tab_02_ov
			// and button 2 footmenubt3.
			assertEquals(i == tab ? OVER[i] : OUT[i], drawable);
		}
	}

	@Test
	public void tabsSwitchPagesAndHighlightTheTappedButton() throws Exception {
		HomeFrag home = AppRun.start();
		tap(home.findViewById(R.id.footbtn1));
		assertTrue(page(home) instanceof WebMainFragment);
		assertSelected(home, 0);

		tap(home.findViewById(R.id.footbtn3));
		Fragment apps = page(home);
		assertTrue(apps instanceof AppMainFragment);
		assertSelected(home, 2);
		tap(home.findViewById(R.id.footbtn3));
		// A second tap on the shown tab must not replace its fragment.
		assertSame(apps, page(home));

		tap(home.findViewById(R.id.footbtn2));
		assertTrue(page(home) instanceof MainFragment);
		assertSelected(home, 1);
	}

	@Test
	public void mainTabShowsTheSubPageOnTopOfTheBackStackAgain() throws Exception {
		HomeFrag home = AppRun.start();
		tapItem(home, R.id.moregrid, 5);
		Fragment history = page(home);
		assertTrue(history instanceof HistoryFragment);
		tap(home.findViewById(R.id.footbtn1));
		assertTrue(page(home) instanceof WebMainFragment);
		tap(home.findViewById(R.id.footbtn2));
		// assertSame shows the history page was kept rather than rebuilt.
		assertSame(history, page(home));
		assertSelected(home, 1);
	}
}
