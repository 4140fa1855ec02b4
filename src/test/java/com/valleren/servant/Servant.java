/*
 * Helpers shared by the servant-app cases: accounts are registered through the register API,
 * logged in from the launcher, and switched through the settings' logout. They open the app from
 * the listed apps, fill its declaration, send the app's own API calls and read views and list
 * rows. State lives outside these helpers: the logged-in account in LXApplication and the
 * declaration in ServantSession, so callers reassign main and home after every switchTo and read
 * me() right after a login. pair chains these steps to give a case a master with an agreed
 * servant.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.login.LoginDlg;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.ui.topictask.TopicTaskPostActivity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The servant app (主仆, app 40), opened as the app list opens it, and small helpers of its tests. */
public final class Servant {
	private Servant() {
	}

	/** Registers a woman's mobile account (the masters) through the register screens' own server calls. */
	static void registerWoman(String mobile) throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Each step's answer must carry s = 1; the code read from AppServer is only there after
		// the first check, so the three calls must keep this order.
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		// The account is created with the fixed password, display name and values given here.
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", "小红", 2, "1992", "", "",
				"", l)).optInt("s"));
	}

	/** Opens the servant app from the nearby app list (assets/app_3.xml, id 40, lianxi://app_40/profile). */
	static HomeActivity open(Activity from) {
		Activity opened = Screens.openListedApp(from, 40);
		assertEquals(HomeActivity.class, opened.getClass());
		// The pause lets the home finish loading before callers read it.
		Screens.idle(500);
		return (HomeActivity) opened;
	}

	/** Opens the servant app; after a (re)login its declaration panel comes first, which this fills in. */
	static HomeActivity openDeclared(Activity from) {
		HomeActivity home = open(from);
		// Declares only when the session holds none, so an account already declared keeps its
		// tags.
		if (com.valleren.lx.servant.manager.ServantSession.getInstance().isDeclarationUnset()) {
			declare(home, "ms_item_brand_101", "ms_item_age_2");
		}
		return home;
	}

	/** Picks a tag and an age group on the declaration panel and confirms; waits for the server's answer. */
	static void declare(Activity screen, String brand, String age) {
		Screens.click(screen, brand);
		Screens.click(screen, age);
		Screens.click(screen, "ms_confirm");
		// The wait's result is not checked here.
		Screens.waitFor(() -> !com.valleren.lx.servant.manager.ServantSession.getInstance().isDeclarationUnset(), 20000);
		Screens.idle(500);
	}

	/** Taps the right button (its text) of a servant top bar. */
	public static void tapRight(com.valleren.lx.servant.common.view.TopBar bar) {
		// The id is resolved by name in the bar's own package.
		View right = bar.findViewById(bar.getResources().getIdentifier("topbar_right_text", "id",
				bar.getContext().getPackageName()));
		// Asserted visible, so a hidden button fails here instead of being clicked silently.
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		Screens.idle(300);
	}

	/** The view of this id name under a view. */
	@SuppressWarnings("unchecked")
	static <T extends View> T viewIn(View root, String idName) {
		// Unchecked cast: a view of another type fails with ClassCastException where the caller
		// assigns it.
		T v = (T) root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
		assertNotNull("no view " + idName, v);
		return v;
	}

	/** Logs an account that is registered already in on the login screen, from the launcher; returns MainAct. */
	static Activity login(String mobile) {
		Activity login = Screens.openLoginScreen(null);
		return loginOn(login, mobile);
	}

	private static Activity loginOn(Activity login, String mobile) {
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "secret88");
		Screens.click(login, "login");
		// The login's next started intent; on null, the failure message carries the latest toast.
		Intent next = Screens.waitForStarted(login, 20000);
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), next);
		assertEquals(MainAct.class.getName(), Screens.target(next));
		return Screens.next(login);
	}

	/**
	 * Logs the account of main out through its settings (own details, top bar, "退出当前账号", confirmed;
	 * then "切换帐号") and the registered account of this mobile in; returns its MainAct. The logout's
	 * broadcast reaches the servant app's LogoutReceiver, which clears its session (token, user,
	 * preferences, caches).
	 */
	static Activity switchTo(Activity main, String mobile) throws Exception {
		// Path: head logo to own details, top bar item 4 to settings, then the logout item.
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		Screens.tapTopBar(me, 4);
		Activity settings = Screens.next(me);
		assertNotNull("the own details open no settings", settings);
		ListView items = Screens.view(settings, "advancedFunList");
		ListAdapter adapter = items.getAdapter();
		// Scans the settings list for a FunItem with the logout text and clicks each match by
		// position, with no view.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof com.valleren.model.FunItem
					&& "退出当前账号".equals(((com.valleren.model.FunItem) adapter.getItem(i)).getText())) {
				items.performItemClick(null, i, i);
			}
		}
		Screens.idle(100);
		// The latest dialog is the logout confirmation; button1 is looked up by name in the app's
		// package and clicked.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(settings.getResources().getIdentifier("button1", "id", settings.getPackageName())).performClick();
		assertNotNull("logout opened no login screen", Screens.waitForStarted(settings, 20000));
		Activity last = Screens.next(settings);
		// The screen reached after logout offers tv_switch, which leads to the login screen used
		// for the new account.
		Screens.click(last, "tv_switch");
		Activity login = Screens.next(last);
		assertEquals(LoginDlg.class, login.getClass());
		return loginOn(login, mobile);
	}

	/** The logged-in account's id. */
	static long me() {
		return LXApplication.getInstance().getAccountId();
	}

	/** Sends one of the servant app's own calls (ApiClient, as its presenters do) and returns the answer. */
	public static ApiAbstractResponse call(int command, Object param) {
		// syncRequest returns the parsed answer; the other arguments are passed as null.
		return ApiClient.syncRequest(ApiConstants.API_URL, null, new ApiParam(command, param), null,
				ApiAbstractResponse.class);
	}

	/** Sends one of the servant app's own calls and returns its whole answer as JSON. */
	public static com.google.gson.JsonObject json(int command, Object param) {
		return ApiClient.syncRequest(ApiConstants.API_URL, null, new ApiParam(command, param), null,
				com.google.gson.JsonObject.class);
	}

	/** Two accounts and their servant-app homes: a woman (the master) and a man, her servant. */
	public static final class Pair {
		/**
		 * Fields filled by pair; main and home always hold the latest screens after each switch.
		 */
		public String woman, man;
		public long master, servant;
		public Activity main;
		public HomeActivity home;
	}

	/**
	 * A woman and a man both open the servant app; he applies to be her servant and she agrees,
	 * through the servant app's own calls (CandidateJobTest does both on the screens). Ends logged in
	 * as the woman, on her servant home.
	 */
	public static Pair pair() throws Exception {
		Screens.startServer();
		Pair p = new Pair();
		p.woman = Screens.newMobile();
		registerWoman(p.woman);
		p.main = login(p.woman);
		p.home = openDeclared(p.main);
		p.master = me();
		p.man = Screens.newMobile();
		Screens.register(p.main, p.man, "secret88");
		p.main = switchTo(p.main, p.man);
		p.home = openDeclared(p.main);
		p.servant = me();
		com.valleren.lx.servant.model.detail.ApplyReq apply = new com.valleren.lx.servant.model.detail.ApplyReq();
		apply.setMasterUid(p.master);
		// The man applies while logged in, so the request goes from his account to the master id.
		assertEquals("1", call(10001102, apply).errorCode);
		p.main = switchTo(p.main, p.woman);
		p.home = openDeclared(p.main);
		// The request list of type "1" is read for the woman; she is a fresh account, so its first
		// entry is the man's request.
		java.util.Map<String, String> type = new java.util.HashMap<String, String>();
		type.put("type", "1");
		long request = json(10001107, type).getAsJsonObject("result").getAsJsonArray("requestMsList").get(0)
				.getAsJsonObject().get("relationshipRequestId").getAsLong();
		java.util.Map<String, Object> agree = new java.util.HashMap<String, Object>();
		agree.put("relationshipRequestId", request);
		// Agreeing by that request id makes the relationship the cases build on.
		assertEquals("1", call(10001104, agree).errorCode);
		return p;
	}

	/** The texts of a list's rows, as its adapter makes them (header rows included). */
	static String rows(android.widget.AbsListView list) {
		StringBuilder out = new StringBuilder();
		android.widget.ListAdapter adapter = list.getAdapter();
		// A list with no adapter gives an empty string.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.append(Screens.joinedTexts(adapter.getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	/** The texts of the latest dialog, if one shows. */
	static String dialogText() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		// Empty string when no dialog exists, it is not showing, or it has no window.
		return d == null || !d.isShowing() || d.getWindow() == null ? "" : Screens.joinedTexts(d.getWindow().getDecorView());
	}

	/** The device's last known position (GPS and network), which the location stand-in hands to the app. */
	static void placeDevice(double latitude, double longitude) {
		android.location.LocationManager manager = (android.location.LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE);
		// Both providers get the same position, so either one the app queries answers.
		for (String provider : new String[] { android.location.LocationManager.GPS_PROVIDER,
				android.location.LocationManager.NETWORK_PROVIDER }) {
			android.location.Location location = new android.location.Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			// Stamped with the current time so the fix counts as recent.
			location.setTime(System.currentTimeMillis());
			org.robolectric.Shadows.shadowOf(manager).setLastKnownLocation(provider, location);
		}
	}

	/** One impression of the account (tag 3012) from the logged-in one, through the servant app's own call. */
	public static void impress(long to) {
		Map<String, Object> impression = new HashMap<String, Object>();
		impression.put("toUid", to);
		// The tag and action values are sent as given; the call must answer "1".
		impression.put("tagId", 3012);
		impression.put("actionId", 0);
		impression.put("actionType", 0);
		assertEquals("1", call(10001303, impression).errorCode);
	}

	/** The master's servant list (which loads the relationships) and the servant's page from it. */
	public static Activity servantPage(Servant.Pair p) {
		Screens.click(p.home, "me_servant");
		Activity servants = Screens.next(p.home);
		ListView list = Screens.view(servants, "listview");
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
		list.getAdapter().getView(0, null, list).performClick();
		Screens.idle(300);
		Activity page = Screens.next(servants);
		// Waits until the page shows the post button's text, so it has loaded.
		Screens.waitFor(() -> Screens.joinedTexts(page.getWindow().getDecorView()).contains("发布任务"), 20000);
		// Only the servant list is finished; the page stays open for the caller.
		servants.finish();
		return page;
	}

	/** The page's "发布任务" button opens the post screen. */
	public static Activity openPost(Activity page) {
		// The button is found by its text anywhere under buttonBar.
		Button button = button(Screens.view(page, "buttonBar"), "发布任务");
		assertNotNull("no 发布任务 button", button);
		button.performClick();
		Screens.idle(300);
		Activity post = Screens.next(page);
		assertEquals(TopicTaskPostActivity.class, post.getClass());
		Screens.idle(500);
		return post;
	}

	/** The shown Button under v with this text, or null. */
	static Button button(View v, String text) {
		// Depth-first over the children in order, returning the first Button whose text matches
		// exactly.
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button found = button(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
