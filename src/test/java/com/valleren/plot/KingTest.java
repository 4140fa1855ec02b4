/*
 * Checks that the queen screens, opened through app 53's entry, take their token through the
 * king's store rather than the queen's. The test reads the token from KingUserInfoStore, checks
 * that AccountManager was never signed in, and asks AppHelper.pickByApp which path app 53 gives
 * the token endpoint. It then reuses QueenJobsTest's helpers to choose a constellation and read
 * the ranking, and asks the stub's QueenEndpoints what the server stored.
 */
package com.valleren.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.king.store.KingUserInfoStore;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.queen.QueenJobsTest;
import com.valleren.start.Screens;
import com.valleren.stubserver.QueenEndpoints;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** lx.king: the queen's screens in the king's mode (app 53) sign in through the king's request and store. */
@RunWith(RobolectricTestRunner.class)
public class KingTest {
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	/**
	 * The king's app entry (lianxi://app_53) opens the queen's index, which asks its token
	 * with KingRequest (/lianxi-king/token/get) and keeps it in KingUserInfoStore, not in the
	 * queen's store; a new account has no constellation yet, so the picker opens. The man (a king
	 * here) picks 白羊座: the king's server keeps it, the queen's does not, and the king's container
	 * ranks him first among the kings of 白羊座.
	 */
	@Test
	public void kingModeSignsInThroughTheKingStore() throws Exception {
		LXApp app = LXApp.LXAppManage(new JSONObject("{\"id\":53,\"title\":\"国王\",\"type\":1,\"needLogin\":true,"
				+ "\"uriStr\":\"lianxi://app_53\"}"));
		AppConfig.openApp(main, app, 0L);
		Activity index = Screens.next(main);
		assertEquals("com.valleren.lx.queen.ui.QueenIndexActivity", index.getClass().getName());
		// The index must go on to start another screen; for a new account with no constellation
		// that screen is the picker.
		assertNotNull("the king's index opens nothing", Screens.waitForStarted(index, 20000));
		Activity picker = Screens.next(index);
		assertEquals("com.valleren.lx.queen.ui.ConstellationActivity", picker.getClass().getName());
		assertTrue("the king's store holds no token", !TextUtils.isEmpty(KingUserInfoStore.getInstance().getAccessToken()));
		// A null file server domain in AccountManager is what shows that the queen's own sign-in
		// never ran.
		assertNull("the queen's store signed in", AccountManager.getInstance().getFileServerDomain());
		// The path is checked where the store builds it.
		assertEquals("/lianxi-king/token/get", AppHelper.pickByApp(53, ApiEndpoint.tokenGet).getUrl());
		// Picking position 0 must be stored as constellation 0 on the king's server, checked
		// below.
		Activity arrive = QueenJobsTest.chooseConstellation(picker, 0);
		// chooseConstellation may return the arrive screen itself or a screen that then starts it,
		// so one more step is taken only in the second case.
		if (!arrive.getClass().getName().endsWith("QueenArriveActivity")) {
			arrive = Screens.next(arrive);
		}
		assertEquals("com.valleren.lx.queen.ui.QueenArriveActivity", arrive.getClass().getName());
		assertEquals(0, QueenEndpoints.constellationOf(LXApplication.getInstance().getAccountId()));
		Screens.click(arrive, "third_tab");
		ListView ranking = QueenJobsTest.list(arrive, "queen_ranking_list");
		// The ranking's rows are the failure message, so a miss shows what was listed; the new
		// account must rank first.
		assertTrue(QueenJobsTest.rows(ranking), Screens.waitFor(() -> QueenJobsTest.rows(ranking).contains("NO.1 小明"), 20000));
	}
}
