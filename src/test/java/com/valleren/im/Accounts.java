package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.login.LoginContactActivity;
import com.valleren.login.LoginDlg;
import com.valleren.model.FunItem;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.XmppServer;
import com.valleren.view.TopBar;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Going between two accounts in the one app, as a user does: log out in the settings, log in. */
final class Accounts {
	private Accounts() {
	}

	/** Registers a mobile account through the register screens' own server calls; returns its id. */
	static long register(String mobile) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		JSONObject made = Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", "小红", 2, "1992", "", "", "", l));
		assertEquals(1, made.optInt("s"));
		return made.getLong("accountId");
	}

	/** Logs in a new account and waits until the app's push connection (XMPP) stands. */
	static Activity loginToMain(String mobile) throws Exception {
		Activity main = Screens.loginToMain(mobile, "secret88");
		Services.startRequested();
		awaitPush();
		return main;
	}

	/** Waits until the logged-in account's XMPP connection stands at the stand-in. */
	static void awaitPush() {
		long account = LXApplication.getInstance().getAccountId();
		Services.startRequested();
		assertTrue("no XMPP login of account " + account,
				Screens.waitFor(() -> XmppServer.isOnline(account), 20000));
	}

	/** A tap on a view that acts on its touch events (the top bar's buttons). */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Screens.idle(100);
	}

	/** The settings screen: MainAct's own logo opens the own details, whose top bar opens settings. */
	static Activity openSettings(Activity main) {
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		tap(Screens.<TopBar>view(me, "topbar").getButtonLayout(4));
		Activity settings = Screens.next(me);
		assertNotNull("the own details open no settings", settings);
		return settings;
	}

	/** Clicks the settings item with this label. */
	static void clickItem(Activity settings, String label) {
		clickItem(settings, "advancedFunList", label);
	}

	/** Clicks the item with this label in a list of FunItems (settings, help, contact us). */
	static void clickItem(Activity settings, String listId, String label) {
		ListView list = Screens.view(settings, listId);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof FunItem && label.equals(((FunItem) item).getText())) {
				list.performItemClick(null, i, i);
				Screens.idle(100);
				return;
			}
		}
		throw new AssertionError("no settings item " + label);
	}

	/**
	 * Logs out through the settings ("退出当前账号", confirmed); the login screen that this opens
	 * offers the account just used, and its "切换帐号" opens the login of another one (LoginDlg).
	 */
	static Activity logout(Activity main) {
		Activity settings = openSettings(main);
		clickItem(settings, "退出当前账号");
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(settings.getResources().getIdentifier("button1", "id", settings.getPackageName())).performClick();
		Intent login = Screens.waitForStarted(settings, 20000);
		assertNotNull("logout opened no login screen", login);
		Activity last = Screens.next(settings);
		assertEquals(LoginContactActivity.class, last.getClass());
		Screens.click(last, "tv_switch");
		Activity other = Screens.next(last);
		assertEquals(LoginDlg.class, other.getClass());
		return other;
	}

	/** Logs an existing account in on the login screen; returns MainAct with its push connection up. */
	static Activity login(Activity loginScreen, String mobile) {
		Screens.type(loginScreen, "et_phone", mobile);
		Screens.type(loginScreen, "et_pwd", "secret88");
		Screens.click(loginScreen, "login");
		Intent next = Screens.waitForStarted(loginScreen, 20000);
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), next);
		assertEquals(MainAct.class.getName(), Screens.target(next));
		Activity main = Screens.next(loginScreen);
		awaitPush();
		return main;
	}
}
