/*
 * Opens the appear app from the app list as a freshly logged-in account and sends a check-in
 * through the top bar's popup menu. It then checks the check-in in both tabs of the selection bar
 * and in the server's own search. A second check-in sent right after the first must be refused by
 * a dialog. appear() and list() are the shared steps: list() switches the tab before it looks up
 * the list, because both tabs use the same list id.
 */
package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valleren.lx.help.appear.AppearMainAct;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Appear ("出现", the app list's lianxi://app_44 entry): appearing, the newest and the nearest. */
@RunWith(RobolectricTestRunner.class)
public class AppearJobsTest {
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	/** The top bar's menu, then its "send". */
	private void appear(Activity appear) {
		// The top bar tap opens a PopupWindow, which is found as the latest one; its send_text
		// item is resolved by name from the app's resources.
		Screens.tapTopBar(appear, 4);
		PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(appear.getResources().getIdentifier("send_text", "id",
				appear.getPackageName())).performClick();
		Screens.idle(100);
	}

	private static ListView list(Activity appear, int tab) {
		// Both tabs' fragments hold a list of the same id; the one of the tab shown is found.
		Screens.<com.valleren.view.HonSlideView>view(appear, "top_selectionbar_honslide").setSelect(tab);
		Screens.idle(300);
		return Screens.view(appear, "listView");
	}

	@Test
	public void appearingShowsInNewestAndNearest() throws Exception {
		Activity appear = Apps.open(main, 34, AppearMainAct.class);
		appear(appear);
		ListView newest = list(appear, 0);
		Screens.waitFor(() -> Apps.rows(newest).contains("小明"), 20000);
		assertTrue(Apps.rows(newest), Apps.rows(newest).contains("小明"));
		// The screen shows its own check-in at once; the server keeps it too: the list's own search (office -3) finds it.
		String kept = Screens.call(l -> com.valleren.feed.ShoutApi.searchNearby(appear, -3, 1, null, 0, -1, -1, "", l)).toString();
		assertTrue(kept, kept.contains("\"name\":\"小明\""));
		ListView nearest = list(appear, 1);
		Screens.<android.view.View>view(appear, "listView");
		Screens.waitFor(() -> Apps.rows(nearest).contains("小明"), 20000);
		assertTrue(Apps.rows(nearest), Apps.rows(nearest).contains("小明"));
	}

	@Test
	public void appearingAgainAtOnceIsRefused() {
		Activity appear = Apps.open(main, 34, AppearMainAct.class);
		appear(appear);
		Screens.waitFor(() -> Apps.rows(list(appear, 0)).contains("小明"), 20000);
		appear(appear);
		// The latest dialog is read again on every loop, since an older dialog can still be the
		// latest one until the refusal arrives.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& Screens.joinedTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布太频繁"), 20000);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertTrue(Screens.joinedTexts(refused.getWindow().getDecorView()), Screens.joinedTexts(refused.getWindow().getDecorView())
				.contains("发布太频繁了哦~1分钟之后再来试试吧"));
		assertEquals(AppearMainAct.class, appear.getClass());
	}
}
