/*
 * Covers the first and third tabs through their grids. The links grid has eleven cells; each one
 * asks first, then opens ENDING.mURL at its own position in a viewer intent. The apps grid has
 * five cells whose look depends on whether the package at the same index of ENDING.mPakage is
 * installed. An installed app is launched; otherwise its store page is offered, and an error
 * dialog appears where no store can open. Package state is set on Robolectric's package manager
 * before start, because the grid reads it when drawn.
 */
package kr.go.evvinor.quickrun;

import static kr.go.evvinor.quickrun.AppRun.assertView;
import static kr.go.evvinor.quickrun.AppRun.imageOf;
import static kr.go.evvinor.quickrun.AppRun.message;
import static kr.go.evvinor.quickrun.AppRun.press;
import static kr.go.evvinor.quickrun.AppRun.tap;
import static kr.go.evvinor.quickrun.AppRun.tapItem;
import static kr.go.evvinor.quickrun.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The web-links page (tab 0) and the related-apps page (tab 2). */
@RunWith(RobolectricTestRunner.class)
public class LinksAndAppsTest {

	@Test
	public void linksPageAsksThenOpensTheSiteOfThatPosition() throws Exception {
		HomeFrag home = AppRun.start();
		tap(home.findViewById(R.id.footbtn1));
		GridView grid = (GridView) view(home, R.id.moregrid);
		assertEquals(11, grid.getAdapter().getCount());
		// Position 8 is checked for both its label and its icon id.
		View cell = grid.getAdapter().getView(8, null, grid);
		assertEquals("트위터", ((TextView) cell.findViewById(R.id.icon_text)).getText().toString());
		assertEquals(R.drawable.b_bt_08, imageOf(cell.findViewById(R.id.icon_image)));

		// The first position and a late one both confirm, and each intent must carry the URL from
		// the same index of ENDING.mURL.
		for (int position : new int[] { 0, 8 }) {
			tapItem(home, R.id.moregrid, position);
			press(DialogInterface.BUTTON_POSITIVE);
			assertView(home, ENDING.mURL[position]);
		}
		tapItem(home, R.id.moregrid, 1);
		// The negative button cancels, so no activity is queued.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void appsPageLaunchesInstalledAppsAndOffersTheStoreForOthers() throws Exception {
		// Only index 1 is installed; the loop below checks that every other cell looks absent.
		String installed = ENDING.mPakage[1];
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = installed;
		packages.installPackage(info);
		ComponentName main = new ComponentName(installed, installed + ".Main");
		// An activity with a main launcher filter lets the package manager build a launch intent
		// for the package.
		packages.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, filter);

		HomeFrag home = AppRun.start();
		tap(home.findViewById(R.id.footbtn3));
		GridView grid = (GridView) view(home, R.id.moregrid);
		assertEquals(5, grid.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			boolean present = i == 1;
			// Installed apps draw at alpha 255 with the download badge gone; absent ones draw at
			// 100 with it visible. So i=1 gives 255 and GONE, and i=0 gives 100 and VISIBLE.
			assertEquals(present ? 255 : 100, ((ImageView) cell.findViewById(R.id.icon_image)).getImageAlpha());
			assertEquals(present ? View.GONE : View.VISIBLE, cell.findViewById(R.id.downimg).getVisibility());
		}
		// Cell 0, an absent app, is passed as convertView for position 1, so the reused cell must
		// be reset to full alpha with the badge hidden.
		View recycled = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		assertEquals("산림훼손신고", ((TextView) recycled.findViewById(R.id.icon_text)).getText().toString());
		assertEquals(R.drawable.c_bt_02, imageOf(recycled.findViewById(R.id.icon_image)));
		assertEquals(255, ((ImageView) recycled.findViewById(R.id.icon_image)).getImageAlpha());
		assertEquals(View.GONE, recycled.findViewById(R.id.downimg).getVisibility());

		tapItem(home, R.id.moregrid, 1);
		assertEquals("산림훼손신고 앱으로 이동하시겠습니까?", message());
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming launches exactly the component registered above.
		assertEquals(main, shadowOf(home).getNextStartedActivity().getComponent());

		tapItem(home, R.id.moregrid, 0);
		press(DialogInterface.BUTTON_POSITIVE);
		// Position 0 is not installed, so confirming opens the store link for its package.
		assertEquals("market://details?id=" + ENDING.mPakage[0], shadowOf(home).getNextStartedActivity().getDataString());

		// From here, startActivity throws where nothing resolves, and the app is expected to catch
		// it and report it in a dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapItem(home, R.id.moregrid, 3);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(message().startsWith("마켓으로 이동 할 수 없습니다."));
	}
}
