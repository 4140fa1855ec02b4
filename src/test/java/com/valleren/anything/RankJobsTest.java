/*
 * Robolectric tests of the rank screen, reached by opening app 26 from the main screen. Before
 * each test, the server starts and a fresh account logs in. Each test waits for the rank galleries
 * to fill, then opens the list behind a gallery's first entry. The first test checks that the rich
 * rank list shows the account with zero spending. The second walks the men's, women's and
 * newcomers' lists. It checks the newcomers' order and that no loading dialog is left after a
 * pause and resume. It also checks that a pull-to-refresh with the server stopped ends with a
 * failure toast.
 */
package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valleren.lx.help.bangperson.BangManAct;
import com.valleren.lx.help.bangperson.BangWomanAct;
import com.valleren.lx.help.bangperson.NewComerAct;
import com.valleren.lx.help.richrank.CombinedRankAct;
import com.valleren.lx.help.richrank.RichRankAct;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.view.LoadingDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rank page and its lists, from the app list's rank entry. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {
	/**
	 * Main screen of the account logged in before each test.
	 */
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	private Activity openRank() {
		// Opens app 26, expecting CombinedRankAct.
		Activity rank = Apps.open(main, 26, CombinedRankAct.class);
		// Waits up to 20 seconds until id_gallery3 has children, so the galleries are filled
		// before a test reads them.
		assertTrue(Screens.waitFor(() -> Screens.<ViewGroup>view(rank, "id_gallery3").getChildCount() > 0, 20000));
		return rank;
	}

	/** The gallery's first entry (after the title picture, or before it for the reversed lists) opens its list. */
	private Activity openList(Activity rank, String gallery) {
		ViewGroup row = Screens.view(rank, gallery);
		// Clicks the gallery's child at index 0, idles 100 ms, then returns the activity that the
		// click started.
		row.getChildAt(0).performClick();
		Screens.idle(100);
		return Screens.next(rank);
	}

	@Test
	public void combinedRankOpensTheRichRank() {
		Activity rank = openRank();
		// Each list holds the accounts (the new one among them) and one title picture.
		ViewGroup rich = Screens.view(rank, "id_gallery3");
		ViewGroup newcomers = Screens.view(rank, "id_gallery4");
		assertTrue(rich.getChildCount() >= 2);
		assertTrue(newcomers.getChildCount() >= 2);
		Activity richRank = openList(rank, "id_gallery3");
		assertEquals(RichRankAct.class, richRank.getClass());
		ListView list = Screens.view(richRank, "rich_rank_nearby_list");
		Screens.waitFor(() -> Apps.rows(list).contains("小明"), 20000);
		assertTrue(Apps.rows(list), Apps.rows(list).contains("小明"));
		// The new account has spent nothing, so its row reads 0 coins in total.
		assertTrue(Apps.rows(list).contains("总花销：0金币"));
	}

	@Test
	public void bangListsAndNewcomers() throws Exception {
		// Registering a woman before the rank page loads gives the women's list 小红 and the
		// newcomers' grid a second account.
		Apps.registerWoman(Screens.newMobile());
		Activity rank = openRank();
		Activity men = openList(rank, "id_gallery2");
		assertEquals(BangManAct.class, men.getClass());
		ListView manList = Screens.view(men, "nearby_list");
		Screens.waitFor(() -> Apps.rows(manList).contains("小明"), 20000);
		String menRows = Apps.rows(manList);
		assertTrue(menRows, menRows.contains("小明") && menRows.contains("7日财富值：0"));
		Activity women = openList(rank, "id_gallery1");
		assertEquals(BangWomanAct.class, women.getClass());
		ListView womanList = Screens.view(women, "nearby_list");
		Screens.waitFor(() -> Apps.rows(womanList).contains("小红"), 20000);
		// The women's list holds 小红 but not the logged-in 小明.
		assertTrue(Apps.rows(womanList), Apps.rows(womanList).contains("小红") && !Apps.rows(womanList).contains("小明"));
		Activity newcomers = openList(rank, "id_gallery4");
		assertEquals(NewComerAct.class, newcomers.getClass());
		// The newcomers' view is a pull-to-refresh wrapper; its refreshable GridView holds the
		// adapter.
		android.widget.GridView grid = Screens.<com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshGridView>view(
				newcomers, "gv_list").getRefreshableView();
		Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 20000);
		// The latest registered come first: the woman registered after the man.
		assertTrue(Screens.joinedTexts(grid.getAdapter().getView(0, null, grid)).contains("小红"));
		assertTrue(Screens.joinedTexts(grid.getAdapter().getView(1, null, grid)).contains("小明"));
		// Back on the list from another screen (paused and resumed as the system does), nothing is
		// loading: no loading dialog covers it.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(newcomers);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(newcomers);
		Screens.idle(100);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Fails only for a LoadingDialog still showing whose base context is the newcomers
			// activity. Dialogs of other screens are ignored.
			assertFalse("a loading dialog stays over the list", d instanceof LoadingDialog && d.isShowing()
					&& ((ContextWrapper) d.getContext()).getBaseContext() == newcomers);
		}
		// Pulled down while the server can't be reached: the refresh ends and the failure shows.
		AppServer.stop();
		PullToRefreshBase<?> pull = Screens.view(newcomers, "gv_list");
		long t = SystemClock.uptimeMillis();
		// A down at y=10, a move to y=600 and an up, each 100 ms apart, pull the grid down far
		// enough to start a refresh.
		pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.onInterceptTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
		// The refresh must have started; otherwise the wait below would prove nothing.
		assertTrue(pull.isRefreshing());
		// Waits up to 10 seconds for refreshing to stop and the latest toast to read 获取数据失败. The
		// message says the refresh went on if it never stops.
		assertTrue("the refresh goes on", Screens.waitFor(() -> !pull.isRefreshing() && "获取数据失败".equals(Screens.latestToast()), 10000));
	}
}
