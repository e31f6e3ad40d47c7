/*
 * Walks the nine-cell main grid: it taps each position, checks the page pushed, and backs out
 * again. MENU maps each position to the expected fragment class. For WebFragment it also gives a
 * piece of the url argument and an index into ENDING.mLogo for the header image. One back-stack
 * entry after each tap, and MainFragment after onBackPressed, show that each page is pushed and
 * popped on its own.
 */
package kr.go.evvinor.quickrun;

import static kr.go.evvinor.quickrun.AppRun.imageOf;
import static kr.go.evvinor.quickrun.AppRun.page;
import static kr.go.evvinor.quickrun.AppRun.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.go.evvinor.quickrun.fragment.HelfFragment;
import kr.go.evvinor.quickrun.fragment.HistoryFragment;
import kr.go.evvinor.quickrun.fragment.InfoFragment;
import kr.go.evvinor.quickrun.fragment.IntroFragment;
import kr.go.evvinor.quickrun.fragment.MainFragment;
import kr.go.evvinor.quickrun.fragment.WebFragment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/** Per grid position: the page class, and for the web page a part of its URL and its logo. */
	private static final Object[][] MENU = {
			{ WebFragment.class, "bbsId=BBSMSTR_1031", 5 },
			{ WebFragment.class, "bbsId=BBSMSTR_1036", 6 },
			{ WebFragment.class, "selectMobileEmployeeList.do", 3 },
			{ WebFragment.class, "intro1_0101.html", 9 },
			{ InfoFragment.class }, { HistoryFragment.class }, { IntroFragment.class },
			{ WebFragment.class, "selectMobileMap.do?mn=KFS_05_05_01_06&mapname=1", 7 },
			{ HelfFragment.class } };

	@Test
	public void eachGridButtonOpensItsPageOnTheBackStack() throws Exception {
		HomeFrag home = AppRun.start();
		GridView grid = (GridView) AppRun.view(home, R.id.moregrid);
		// Position 8 is drawn into the view made for position 0, which checks that a recycled cell
		// takes the new label and icon.
		View recycled = grid.getAdapter().getView(8, grid.getAdapter().getView(0, null, grid), grid);
		assertEquals("고객센터", ((TextView) recycled.findViewById(R.id.icon_text)).getText().toString());
		assertEquals(R.drawable.a_bt_08, imageOf(recycled.findViewById(R.id.icon_image)));
		for (int i = 0; i < MENU.length; i++) {
			tapItem(home, R.id.moregrid, i);
			Fragment shown = page(home);
			assertEquals("position " + i, MENU[i][0], shown.getClass());
			// Exactly one entry means the previous page was popped, so pages don't pile up.
			assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
			// Only web pages have extra values. For example, position 7 expects a url containing
			// the map path and the logo at ENDING.mLogo[7].
			if (MENU[i].length > 1) {
				String url = shown.getArguments().getString("url");
				assertTrue(url, url.startsWith("http://m.evvinor.go.kr/") && url.contains((String) MENU[i][1]));
				assertEquals(ENDING.mLogo[(Integer) MENU[i][2]].intValue(),
						imageOf(shown.getView().findViewById(R.id.imageView1)));
			}
			home.onBackPressed();
			AppRun.idle();
			assertTrue(page(home) instanceof MainFragment);
		}
	}
}
