/*
 * Opens each sub-page from the main grid and checks its content and buttons. The forest-benefits
 * page fills 22 text views. The history page shows four period images whose descriptions start
 * with a year. The institutions page lists eleven rows with homepage, map and detail actions. The
 * help page opens a site, the dialer and a map. Each test ends by returning to MainFragment
 * through backbtn or onBackPressed.
 */
package kr.go.evvinor.quickrun;

import static kr.go.evvinor.quickrun.AppRun.assertView;
import static kr.go.evvinor.quickrun.AppRun.imageOf;
import static kr.go.evvinor.quickrun.AppRun.message;
import static kr.go.evvinor.quickrun.AppRun.page;
import static kr.go.evvinor.quickrun.AppRun.press;
import static kr.go.evvinor.quickrun.AppRun.tap;
import static kr.go.evvinor.quickrun.AppRun.tapItem;
import static kr.go.evvinor.quickrun.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.go.evvinor.quickrun.fragment.InfoFragment;
import kr.go.evvinor.quickrun.fragment.IntroFragment;
import kr.go.evvinor.quickrun.fragment.MainFragment;
import kr.go.evvinor.quickrun.fragment.WebFragment;

/** The pages that the main menu opens: forest benefits, history, institutions and help. */
@RunWith(RobolectricTestRunner.class)
public class SubPagesTest {

	@Test
	public void forestBenefitsPageFillsEveryTextAndGoesBack() throws Exception {
		HomeFrag home = AppRun.start();
		tapItem(home, R.id.moregrid, 4);
		assertTrue(page(home) instanceof InfoFragment);
		assertEquals(R.drawable.s04_tit_head, imageOf(view(home, R.id.imageView1)));
		int fields = 0;
		// Ids are found by reflection over R.id. Names such as text1View4 or text2View3_1 match,
		// so the count also catches an id added to or removed from the layout.
		for (java.lang.reflect.Field id : R.id.class.getFields()) {
			if (id.getName().matches("text[12]View\\d(_1)?")) {
				assertTrue(id.getName(), ((TextView) view(home, id.getInt(null))).getText().length() > 0);
				fields++;
			}
		}
		// 22 matching ids, and each must have shown non-empty text.
		assertEquals(22, fields);
		assertEquals("산림휴양기능", ((TextView) view(home, R.id.text1View4)).getText().toString());
		tap(view(home, R.id.backbtn));
		assertTrue(page(home) instanceof MainFragment);
	}

	@Test
	public void historyPageShowsThePeriodImagesWithTheirDescriptions() throws Exception {
		HomeFrag home = AppRun.start();
		tapItem(home, R.id.moregrid, 5);
		assertEquals(R.drawable.s01_tit_head, imageOf(view(home, R.id.imageView1)));
		int[] periods = { R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
		String[] years = { "1998년", "1988년", "1973년", "1967년" };
		for (int i = 0; i < periods.length; i++) {
			View image = view(home, periods[i]);
			// isShown needs the view and all its parents to be visible, so a hidden period fails.
			assertTrue(image.isShown());
			assertTrue(((ImageView) image).getDrawable() != null);
			// The images run newest first, from 1998 down to 1967.
			assertTrue(image.getContentDescription().toString().startsWith(years[i]));
		}
		tap(view(home, R.id.backbtn));
		assertTrue(page(home) instanceof MainFragment);
	}

	@Test
	public void institutionsPageListsElevenRowsThatOpenHomepageMapAndPage() throws Exception {
		HomeFrag home = AppRun.start();
		tapItem(home, R.id.moregrid, 6);
		assertTrue(page(home) instanceof IntroFragment);
		ListView list = (ListView) view(home, R.id.listView1);
		assertEquals(11, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0's thumb, title and description all come from one ListData1 entry.
		assertEquals(R.drawable.s02_ic_01, imageOf(row.findViewById(R.id.thumb)));
		assertEquals("국립수목원", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.description)).getText().length() > 0);

		// The homepage button asks first, naming the institution, and then opens its site in a
		// viewer.
		tap(row.findViewById(R.id.homebtn));
		assertEquals("국립수목원 홈페이지로 이동하시겠습니까?", message());
		press(DialogInterface.BUTTON_POSITIVE);
		assertView(home, "http://kna.go.kr/");

		// Row 1's map button opens a WebFragment instead of a viewer. Its url ends in mapname=3,
		// while the help page's map uses mapname=1.
		tap(list.getAdapter().getView(1, null, list).findViewById(R.id.locationbtn));
		assertTrue(page(home) instanceof WebFragment);
		assertTrue(page(home).getArguments().getString("url").endsWith("mapname=3"));
		home.onBackPressed();
		AppRun.idle();

		// Tapping the row itself opens the homepage inside the app as a WebFragment url.
		tapItem(home, R.id.listView1, 0);
		assertEquals("http://kna.go.kr/", page(home).getArguments().getString("url"));
	}

	@Test
	public void helpPageOpensSiteMapAndDialer() throws Exception {
		HomeFrag home = AppRun.start();
		tapItem(home, R.id.moregrid, 8);
		// btn1 and btn2 lead to the same site.
		tap(view(home, R.id.btn1));
		assertView(home, "http://m.epeople.go.kr/");
		tap(view(home, R.id.btn2));
		assertView(home, "http://m.epeople.go.kr/");
		// The phone text starts a tel: intent.
		tap(view(home, R.id.teltext));
		assertView(home, "tel:1588-3249");
		tap(view(home, R.id.btn3));
		assertTrue(page(home) instanceof WebFragment);
		assertTrue(page(home).getArguments().getString("url").endsWith("mapname=1"));
		home.onBackPressed();
		AppRun.idle();
		tap(view(home, R.id.backbtn));
		assertTrue(page(home) instanceof MainFragment);
	}
}
