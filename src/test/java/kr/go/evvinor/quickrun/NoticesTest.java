/*
 * Serves a two-item RSS feed from AppRun's server and checks the notice list on the main page.
 * Every resume empties the list, shows the spinner and loads again. Rows show the titles, and a
 * tap opens a page whose url joins the site root to the item's weblink. A missing feed, answered
 * with 404, leaves the list empty with the spinner hidden.
 */
package kr.go.evvinor.quickrun;

import static java.nio.charset.StandardCharsets.UTF_8;
import static kr.go.evvinor.quickrun.AppRun.page;
import static kr.go.evvinor.quickrun.AppRun.tapItem;
import static kr.go.evvinor.quickrun.AppRun.view;
import static kr.go.evvinor.quickrun.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
	/**
	 * Each item's weblink is relative; the tap below expects the second one after the site prefix.
	 */
	private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>"
			+ "<item><title>산불 조심 기간 안내</title><weblink>/web/one.do?id=1</weblink><contents>첫째</contents></item>\n"
			+ "<item><title>휴양림 예약 공지</title><weblink>/web/two.do?id=2</weblink><contents>둘째</contents></item>"
			+ "</channel></rss>";

	@Test
	public void everyResumeReloadsTheFeedAndATapOpensTheNotice() throws Exception {
		AppRun.pages.put("/notice.xml", FEED.getBytes(UTF_8));
		HomeFrag home = AppRun.start();
		ListView list = (ListView) view(home, R.id.listView1);
		View spinner = view(home, R.id.progressBar1);
		waitFor(() -> list.getAdapter().getCount() == 2 && spinner.getVisibility() == View.GONE);

		// A pause followed by a resume must clear the rows and show the spinner before the new
		// fetch ends.
		AppRun.controller.pause().resume();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, spinner.getVisibility());
		waitFor(() -> list.getAdapter().getCount() == 2 && spinner.getVisibility() == View.GONE);
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title);
		assertEquals("휴양림 예약 공지", row.getText().toString());

		tapItem(home, R.id.listView1, 1);
		// Row 1's weblink is expected to be appended to the site root.
		assertEquals("http://m.evvinor.go.kr/web/two.do?id=2", page(home).getArguments().getString("url"));
	}

	@Test
	public void failedFetchLeavesTheListEmptyAndHidesTheSpinner() throws Exception {
		// pages is static and an earlier test may have put this path, so it is removed to get a
		// 404.
		AppRun.pages.remove("/notice.xml");
		HomeFrag home = AppRun.start();
		ListView list = (ListView) view(home, R.id.listView1);
		waitFor(() -> view(home, R.id.progressBar1).getVisibility() == View.GONE);
		assertEquals(0, list.getAdapter().getCount());
	}
}
