package com.valleren.queen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.lx.servant.common.base.widget.LoadableImageView;
import com.valleren.lx.servant.receiver.LogoutReceiver;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.QueenEndpoints;
import com.valleren.stubserver.XmppServer;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the queen app (lx.queen) from the program's start: an account logs in, the queen app
 * opens through its app entry (lianxi://app_50, as the app centre opens an app by its url), and each
 * job goes on through the queen's own screens against the server stand-in (QueenEndpoints).
 */
@RunWith(RobolectricTestRunner.class)
public class QueenJobsTest {

	@After
	public void stopServices() {
		// The app's process ends with the test: its windows close and its server calls still under
		// way are dropped. Else a late answer redraws this test's screens in the next test's start
		// (where a list's no-more-data toast found no application yet).
		LXApplication.getInstance().getRequestQueue().cancelAll(request -> true);
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			WindowManagerGlobal.getInstance().removeView(window, true);
		}
		Services.stopAll();
	}

	@Before
	public void server() {
		Screens.startServer();
		// The statics of the previous test's account (the queen's AccountManager, caches, database)
		// live on in this class's JVM; the app's logout cleanup clears them, as after a logout.
		new LogoutReceiver().onReceive(RuntimeEnvironment.getApplication(),
				new Intent("com.valleren.help.logout.success"));
	}

	/** The nickname of the queen that the test registered last (the server keeps the queens of earlier tests). */
	static String queenName;

	/**
	 * Registers a woman (a queen, gender 2, named 小红 and the mobile's last digits) through the
	 * register screens' own calls and logs her in.
	 */
	static Activity loginQueen(String mobile) throws Exception {
		queenName = "小红" + mobile.substring(mobile.length() - 4);
		Activity login = Screens.openLoginScreen(null);
		Context context = login;
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", queenName, 2, "1995", "",
				"", "", l)).optInt("s"));
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "secret88");
		Screens.click(login, "login");
		Intent next = Screens.waitForStarted(login, 20000);
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), next);
		assertEquals(MainAct.class.getName(), Screens.target(next));
		return Screens.next(login);
	}

	/** The queen app from MainAct, as the app centre opens an app by its url: first its index. */
	static Activity openQueen(Activity main) {
		main.startActivity(new Intent("com.valleren.action.view", Uri.parse("lianxi://app_50")));
		Activity index = Screens.next(main);
		assertEquals("com.valleren.lx.queen.ui.QueenIndexActivity", index.getClass().getName());
		assertNotNull("the index opens nothing", Screens.waitForStarted(index, 20000));
		return Screens.next(index);
	}

	/** On the constellation picker: taps a constellation, confirms in the top bar and in the dialog. */
	public static Activity chooseConstellation(Activity picker, int position) {
		assertEquals("com.valleren.lx.queen.ui.ConstellationActivity", picker.getClass().getName());
		AdapterView<?> grid = Screens.view(picker, "gridview");
		grid.performItemClick(grid.getChildAt(position), position, position);
		Screens.click(picker, "topbar_right_text");
		clickDialogButton(picker, "button1");
		assertNotNull("choosing a constellation opens nothing", Screens.waitForStarted(picker, 20000));
		return Screens.next(picker);
	}

	/**
	 * A queen's way in: her constellation (its place in the picker, 0 白羊座 to 11 双鱼座), then the
	 * arrive guide goes on to the container at once.
	 */
	static Activity queenContainer(Activity main, int constellation) {
		Activity next = chooseConstellation(openQueen(main), constellation);
		if (!next.getClass().getName().endsWith("QueenArriveActivity")) {
			next = Screens.next(next);
		}
		assertEquals("com.valleren.lx.queen.ui.QueenArriveActivity", next.getClass().getName());
		return next;
	}

	/** Taps the row at the position of the list that a dialog on show holds (the newest that has it). */
	static void chooseInDialog(Activity activity, String listIdName, int position) {
		ListView items = (ListView) inDialog(activity, listIdName);
		assertNotNull("no dialog shows " + listIdName, items);
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
		Screens.idle(200);
	}

	/** A picture file on the device, as the picture picker hands one back. */
	static String pictureFile(Context context) throws Exception {
		java.io.File file = new java.io.File(context.getCacheDir(), "queen_photo.png");
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(20, 20,
				android.graphics.Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	/**
	 * A queen posts a trend from her container (post button, 文字, text and a picture from the picker)
	 * and waits until the server has it and her kingdom shows it as sent.
	 */
	static ListView postTrend(Activity container, String text) throws Exception {
		long me = LXApplication.getInstance().getAccountId();
		int before = QueenEndpoints.trendsOf(me).size();
		Screens.click(container, "topbar_button");
		chooseInDialog(container, "list_funitem", 0);
		Activity post = Screens.next(container);
		assertEquals("com.valleren.lx.queen.ui.TrendPostActivity", post.getClass().getName());
		Screens.<com.valleren.lx.servant.common.view.WordCountEditText>view(post, "text_layout").getEditText()
				.setText(text);
		Screens.click(post, "ms_photo_0");
		clickDialogButton(post, "btn_qiuzhi");
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(post);
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertNotNull("no picture picker", picker);
		assertEquals("com.valleren.media.ImageHomeActivity", Screens.target(shadow.getNextStartedActivity()));
		java.util.ArrayList<String> picked = new java.util.ArrayList<String>();
		picked.add(pictureFile(post));
		shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
		Screens.idle(200);
		Screens.click(post, "topbar_right_text");
		ListView kingdom = list(container, "my_kingdom_list");
		assertTrue(rows(kingdom), Screens.waitFor(() -> rows(kingdom).contains(text), 20000));
		// the row shows the trend at once, as sending, with the picture from its local file
		View sending = row(kingdom, rowWith(kingdom, text));
		android.widget.ImageView photo = sending.findViewById(sending.getResources().getIdentifier("queen_photo_0", "id", post.getPackageName()));
		assertTrue("the sending row shows no picture", Screens.waitFor(() -> photo.getDrawable() != null, 20000));
		// it opens once the server has it
		assertTrue(Screens.waitFor(() -> QueenEndpoints.trendsOf(me).size() > before, 20000));
		assertTrue(Screens.waitFor(() -> !shown(row(kingdom, rowWith(kingdom, text)), "queen_sending"), 20000));
		return kingdom;
	}

	/** A man's way in: his constellation (白羊座), then the arrive guide's top bar on to the container. */
	static Activity manContainer(Activity main) {
		Activity guide = chooseConstellation(openQueen(main), 0);
		Screens.click(guide, "topbar_right_text");
		Activity arrive = Screens.next(guide);
		assertEquals("com.valleren.lx.queen.ui.QueenArriveActivity", arrive.getClass().getName());
		return arrive;
	}

	/** From the container: the ranking tab, the constellation's row, then the queen in its ranking: her profile. */
	static Activity queenProfileFromRanking(Activity arrive, String constellation, String queen) {
		Screens.click(arrive, "third_tab");
		ListView ranking = list(arrive, "queen_ranking_list");
		assertTrue(Screens.waitFor(() -> rows(ranking).contains(constellation), 20000));
		tapRow(ranking, constellation);
		Activity single = Screens.next(arrive);
		ListView queens = list(single, "queen_ranking_list");
		assertTrue(Screens.waitFor(() -> rows(queens).contains(queen), 20000));
		tapRow(queens, queen);
		Activity profile = Screens.next(single);
		assertEquals("com.valleren.lx.queen.ui.ProfileActivity", profile.getClass().getName());
		return profile;
	}

	/** Logs the account out (the settings' logout) and another in; returns its MainAct. */
	static Activity switchAccount(Activity main, String mobile, boolean register) throws Exception {
		Activity login = Screens.logout(main);
		if (register) {
			Screens.register(login, mobile, "secret88");
		}
		return Screens.login(login, mobile, "secret88");
	}

	/** Taps a button (its id's name in the app) of a dialog on show (the newest that has it). */
	static void clickDialogButton(Activity activity, String idName) {
		View button = inDialog(activity, idName);
		assertNotNull("no dialog shows " + idName, button);
		assertTrue(button.performClick());
		Screens.idle(200);
	}

	/** The view (its id's name) of the newest dialog on show that has it (not a later loading dialog). */
	static View inDialog(Activity activity, String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
				return shown.get(i).findViewById(id);
			}
		}
		return null;
	}

	/** The texts of a list's rows (its adapter's views, also those scrolled out of sight), one line a row. */
	public static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.append(texts(row(list, i))).append('\n');
		}
		return out.toString();
	}

	/** The list with the id's name, or the list inside it (a pull-to-refresh list wraps one). */
	public static ListView list(Activity activity, String idName) {
		View v = Screens.view(activity, idName);
		ListView list = firstList(v);
		assertNotNull(idName + " holds no list", list);
		return list;
	}

	static ListView firstList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = firstList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view of a list's row at the position (headers included), as the list would show it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The position of the first row showing the text; -1 when none does. */
	static int rowWith(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (texts(row(list, i)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the view (its id's name) in a row is shown. */
	static boolean shown(View row, String idName) {
		View v = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** Taps the view (its id's name) in the first row that shows the text. */
	static void tapInRow(ListView list, String text, String idName) {
		int position = rowWith(list, text);
		assertTrue("no row shows " + text + ":\n" + rows(list), position >= 0);
		View row = row(list, position);
		int id = row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName());
		View target = row.getId() == id ? row : row.findViewById(id);
		assertNotNull("the row has no " + idName, target);
		assertTrue(target.performClick());
		Screens.idle(200);
	}

	/** Taps the first row that shows the text. */
	static void tapRow(ListView list, String text) {
		int position = rowWith(list, text);
		assertTrue("no row shows " + text + ":\n" + rows(list), position >= 0);
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		Screens.idle(200);
	}

	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		StringBuilder out = new StringBuilder();
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(texts(group.getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** A trend's picture shown by two views at once (a row and its detail) reaches both. */
	@Test
	public void onePictureLoadedTwiceAtOnceShowsInBoth() throws Exception {
		String picture = "file://" + pictureFile(RuntimeEnvironment.getApplication());
		LoadableImageView row = new LoadableImageView(RuntimeEnvironment.getApplication());
		LoadableImageView detail = new LoadableImageView(RuntimeEnvironment.getApplication());
		row.setUrl(picture);
		detail.setUrl(picture);
		assertTrue("the row shows no picture", Screens.waitFor(() -> row.getDrawable() != null, 10000));
		assertTrue("the detail shows no picture", Screens.waitFor(() -> detail.getDrawable() != null, 10000));
	}

	/**
	 * A man: the index sends a new account to the constellation picker, the arrive guide
	 * recommends queens, its top bar goes on to the container (my queens, exposures, ranking), whose
	 * top bar opens his own profile.
	 */
	@Test
	public void arriveGuideThenIndex() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		long me = LXApplication.getInstance().getAccountId();
		Activity guide = chooseConstellation(openQueen(main), 4);
		assertEquals(5, QueenEndpoints.constellationOf(me));
		assertEquals("com.valleren.lx.queen.ui.QueenArriveGuideActivity", guide.getClass().getName());
		Screens.view(guide, "recommend_group");
		Screens.click(guide, "topbar_right_text");
		Activity arrive = Screens.next(guide);
		assertEquals("com.valleren.lx.queen.ui.QueenArriveActivity", arrive.getClass().getName());
		// skipped without a location, the guide opens the exposures (tab 1); the first tab is my queens
		Screens.click(arrive, "first_tab");
		Screens.view(arrive, "queen_follow_list");
		Screens.click(arrive, "topbar_button");
		Activity profile = Screens.next(arrive);
		assertEquals("com.valleren.lx.queen.ui.ProfileActivity", profile.getClass().getName());
		Screens.view(profile, "queen_mine_list");
	}

	/**
	 * A queen: she chooses 天秤座 (no other test's queen has it); the ranking tab lists the
	 * constellations with queens, hers with her first; its row opens that constellation's ranking,
	 * which lists her.
	 */
	@Test
	public void constellationThenRankings() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		Activity arrive = queenContainer(main, 6);
		assertEquals(7, QueenEndpoints.constellationOf(me));
		Screens.click(arrive, "third_tab");
		ListView ranking = list(arrive, "queen_ranking_list");
		assertTrue(Screens.waitFor(() -> rows(ranking).contains("天秤座"), 20000));
		String libra = texts(row(ranking, rowWith(ranking, "天秤座")));
		assertTrue(libra, libra.contains("NO.1 " + queenName));
		tapRow(ranking, "天秤座");
		Activity single = Screens.next(arrive);
		assertEquals("com.valleren.lx.queen.ui.RankingActivity", single.getClass().getName());
		ListView list = list(single, "queen_ranking_list");
		assertTrue(Screens.waitFor(() -> rows(list).contains(queenName), 20000));
	}

	/**
	 * A queen: the container's post button, 文字 in its menu, then the post screen: text and
	 * a picture from the picker; the trend goes to the server with the uploaded picture, shows in
	 * her kingdom, and its row opens the detail with the text, whose top bar deletes it.
	 */
	@Test
	public void postTrendWithPicture() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		Activity container = queenContainer(main, 4);
		ListView kingdom = postTrend(container, "今天的花开了");
		String sent = QueenEndpoints.trendsOf(me).get(0);
		// the picture went to the upload first: the trend names it by its uploaded path
		assertTrue(sent, sent.contains("今天的花开了") && sent.contains("/upload/"));
		tapInRow(kingdom, "今天的花开了", "queen_trend_item");
		Activity detail = Screens.next(container);
		assertNotNull("the trend opens nothing", detail);
		assertEquals("com.valleren.lx.queen.ui.TrendDetailActivity", detail.getClass().getName());
		assertTrue(Screens.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("今天的花开了"), 20000));
		// her detail's top bar deletes it: the server drops it and the detail closes
		Screens.click(detail, "topbar_button");
		chooseInDialog(detail, "list_funitem", 0);
		clickDialogButton(detail, "button1");
		assertTrue(Screens.waitFor(() -> QueenEndpoints.trendsOf(me).isEmpty(), 20000));
		assertTrue("the detail stays open", Screens.waitFor(detail::isFinishing, 20000));
	}

	/** The post screen checks for a picture: without one it says so and posts nothing. */
	@Test
	public void postWithoutPictureIsRefused() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		Activity container = queenContainer(main, 4);
		Screens.click(container, "topbar_button");
		chooseInDialog(container, "list_funitem", 0);
		Activity post = Screens.next(container);
		Screens.<com.valleren.lx.servant.common.view.WordCountEditText>view(post, "text_layout").getEditText()
				.setText("没有图片");
		Screens.click(post, "topbar_right_text");
		// by its words: the screens behind may toast too (a list's no-more-data)
		assertTrue(ShadowToast.showedToast(post.getString(com.valleren.lx.servant.R.string.queen_add_photo)));
		assertTrue(!post.isFinishing());
		Screens.idle(1000);
		assertTrue(QueenEndpoints.trendsOf(me).isEmpty());
	}

	/** Runs a call of the page's script as the web view makes it: on its bridge thread, not the main one. */
	public static void fromPage(Runnable call) throws Exception {
		Throwable[] failed = new Throwable[1];
		Thread bridge = new Thread(() -> {
			try {
				call.run();
			} catch (Throwable t) {
				failed[0] = t;
			}
		}, "JavaBridge");
		bridge.start();
		bridge.join();
		if (failed[0] != null) {
			throw new AssertionError("the page's call failed on the bridge thread", failed[0]);
		}
		Screens.idle(200);
	}

	/**
	 * The post screen's privacy info link opens the queen's info page (QueenWebViewAct); its script, on the
	 * web view's bridge thread, shows and ends the loading dialog, a toast, and its own dialog, whose
	 * button calls the named script function back with the page's argument.
	 */
	@Test
	public void webPageShowsItsDialogs() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		Activity container = queenContainer(main, 4);
		Screens.click(container, "topbar_button");
		chooseInDialog(container, "list_funitem", 0);
		Activity post = Screens.next(container);
		Screens.click(post, "beadle_can_see");
		Activity web = Screens.next(post);
		assertEquals("com.valleren.lx.queen.ui.QueenWebViewAct", web.getClass().getName());
		android.webkit.WebView view = ((com.valleren.activity.WebViewAct) web).getWebView();
		com.valleren.lx.queen.ui.view.QueenLXJSHandler js =
				(com.valleren.lx.queen.ui.view.QueenLXJSHandler) shadowOf(view).getJavascriptInterface("lxjs");

		fromPage(js::ajaxLoadingStart);
		android.app.Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue("no loading dialog shows", loading instanceof com.valleren.view.LoadingDialog && loading.isShowing());
		fromPage(js::ajaxLoadingEnd);
		assertTrue("the loading dialog stays", !loading.isShowing());
		fromPage(() -> js.showToast("已加入后宫"));
		assertEquals("已加入后宫", ShadowToast.getTextOfLatestToast());
		fromPage(() -> js.showLXDialog("确定离开吗？", "onLeave", "{\"page\":1}"));
		assertTrue("the page's dialog shows not", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains("确定离开吗？"));
		clickDialogButton(web, "button1");
		assertEquals("javascript:onLeave('{\"page\":1}')", shadowOf(view).getLastLoadedUrl());
	}

	/**
	 * A man finds a queen's trend (ranking, her constellation's ranking, her profile), comments
	 * on it and tries to send her a rose: the gift screen refuses for want of gold (the billing
	 * stand-in never pays in). The queen then answers his comment in her trend's detail.
	 */
	@Test
	public void commentReplyAndFlowers() throws Exception {
		String queenMobile = Screens.newMobile();
		Activity main = loginQueen(queenMobile);
		long queen = LXApplication.getInstance().getAccountId();
		postTrend(queenContainer(main, 7), "今晚的月亮");

		Activity manMain = switchAccount(main, Screens.newMobile(), true);
		long man = LXApplication.getInstance().getAccountId();
		Activity profile = queenProfileFromRanking(manContainer(manMain), "天蝎座", queenName);
		ListView trends = list(profile, "profile_queen_list");
		assertTrue(rows(trends), Screens.waitFor(() -> rows(trends).contains("今晚的月亮"), 20000));
		tapInRow(trends, "今晚的月亮", "queen_trend_item");
		Activity detail = Screens.next(profile);
		assertEquals("com.valleren.lx.queen.ui.TrendDetailActivity", detail.getClass().getName());
		// the comments' first load ends (a short page leaves only the pull from the start) before he
		// comments: its answer replaces the list
		PullToRefreshBase<?> pull = Screens.view(detail, "id_topic_task_list");
		assertTrue("the comments do not load", Screens.waitFor(() -> pull.getMode() == PullToRefreshBase.Mode.PULL_FROM_START, 20000));
		Screens.type(detail, "reply_text", "好美");
		Screens.click(detail, "btn_send_reply");
		assertTrue(Screens.waitFor(() -> QueenEndpoints.commentsOn(queen).contains(man + ">0: 好美"), 20000));
		ListView comments = list(detail, "id_topic_task_list");
		assertTrue(Screens.waitFor(() -> rows(comments).contains("好美"), 20000));
		detail.finish();

		// the rose: the trend's gift button opens the host's gift screen with the queen's request
		Activity gifts = pickGift(profile, trends, "今晚的月亮", "玫瑰");
		Screens.click(gifts, "gift_give");
		clickDialogButton(gifts, "button1");
		assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你的账户余额不足"), 20000));
		gifts.finish();

		// the queen answers him in her trend's detail
		Activity queenMain = switchAccount(manMain, queenMobile, false);
		Activity container = openQueen(queenMain);
		if (!container.getClass().getName().endsWith("QueenArriveActivity")) {
			container = Screens.next(container);
		}
		ListView kingdom = list(container, "my_kingdom_list");
		assertTrue(Screens.waitFor(() -> rows(kingdom).contains("今晚的月亮"), 20000));
		tapInRow(kingdom, "今晚的月亮", "queen_trend_item");
		Activity mine = Screens.next(container);
		ListView answers = list(mine, "id_topic_task_list");
		assertTrue(Screens.waitFor(() -> rows(answers).contains("好美"), 20000));
		tapRow(answers, "好美");
		Screens.type(mine, "reply_text", "谢谢");
		Screens.click(mine, "btn_send_reply");
		assertTrue(Screens.waitFor(() -> QueenEndpoints.commentsOn(queen).contains(queen + ">" + man + ": 谢谢"), 20000));
	}

	/** From a trend's row in the list: its gift button, then the gift (by name) picked on the host's gift screen. */
	static Activity pickGift(Activity from, ListView trends, String trend, String gift) {
		tapInRow(trends, trend, "queen_btn_gift_group");
		Activity gifts = Screens.next(from);
		assertEquals("com.valleren.flower.SendGiftAct", gifts.getClass().getName());
		android.widget.GridView grid = Screens.view(gifts, "gridview_select_gifts");
		assertTrue(Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1, 20000));
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (texts(grid.getAdapter().getView(i, null, grid)).contains(gift)) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				Screens.idle(200);
				return gifts;
			}
		}
		throw new AssertionError("no " + gift + " offered");
	}

	/** An empty comment is not sent: the detail asks for something to say. */
	@Test
	public void emptyCommentIsRefused() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		Activity container = queenContainer(main, 4);
		ListView kingdom = postTrend(container, "空评论");
		tapInRow(kingdom, "空评论", "queen_trend_item");
		Activity detail = Screens.next(container);
		Screens.type(detail, "reply_text", "   ");
		Screens.click(detail, "btn_send_reply");
		assertTrue(ShadowToast.showedToast("说点什么吧！~"));
		Screens.idle(500);
		assertTrue(QueenEndpoints.commentsOn(me).isEmpty());
	}

	/**
	 * A queen exposes herself (exposure tab, one-key exposure) and her list shows it; a new man
	 * then gets her recommended on his arrive guide, follows her with the guide's button, and finds
	 * her among the exposures and his queens.
	 */
	@Test
	public void exposureAndRecommendations() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		long queen = LXApplication.getInstance().getAccountId();
		Activity container = queenContainer(main, 4);
		Screens.click(container, "second_tab");
		ListView exposures = list(container, "queen_exposure_list");
		// the list's first load ends (its loading picture stops) before she exposes herself
		View tab = (View) Screens.view(container, "queen_exposure_list").getParent();
		android.widget.ImageView loading = tab.findViewById(tab.getResources().getIdentifier("emptyimgview", "id", container.getPackageName()));
		assertTrue("the exposure list does not load", Screens.waitFor(
				() -> !(loading.getDrawable() instanceof android.graphics.drawable.AnimationDrawable), 20000));
		Screens.click(container, "topbar_right_text");
		// her exposure row: its time and place (the row names nobody; its tap opens the profile)
		assertTrue(rows(exposures), Screens.waitFor(() -> rows(exposures).contains("未知城市"), 20000));
		// opened again, her list loads her exposure from the server
		container.finish();
		Activity again = Screens.next(openQueen(main));
		assertEquals("com.valleren.lx.queen.ui.QueenArriveActivity", again.getClass().getName());
		Screens.click(again, "second_tab");
		ListView reloaded = list(again, "queen_exposure_list");
		assertTrue(rows(reloaded), Screens.waitFor(() -> rows(reloaded).contains("未知城市"), 20000));

		Activity manMain = switchAccount(main, Screens.newMobile(), true);
		Activity guide = chooseConstellation(openQueen(manMain), 0);
		View recommended = Screens.view(guide, "recommend_group");
		assertTrue(Screens.waitFor(() -> recommended.getVisibility() == View.VISIBLE, 20000));
		String name = queenName;
		// the recommended queens' cards
		View cards = guide.getWindow().getDecorView();
		assertTrue(texts(cards), Screens.waitFor(() -> texts(cards).contains(name), 20000));
		Screens.click(guide, "confirm_btn");
		assertNotNull("following opens nothing", Screens.waitForStarted(guide, 20000));
		// the guide's follow is the server's (his queens list shows what the app saved itself)
		assertTrue("the follow did not reach the stand-in",
				QueenEndpoints.followsOf(LXApplication.getInstance().getAccountId()).contains(queen));
		Activity next = Screens.next(guide);
		if (!next.getClass().getName().endsWith("QueenArriveActivity")) {
			next = Screens.next(next);
		}
		Activity arrive = next;
		assertEquals("com.valleren.lx.queen.ui.QueenArriveActivity", arrive.getClass().getName());
		Screens.click(arrive, "second_tab");
		ListView seen = list(arrive, "queen_exposure_list");
		assertTrue(rows(seen), Screens.waitFor(() -> rows(seen).contains("未知城市"), 20000));
		int row = rowWith(seen, "未知城市");
		assertTrue(row(seen, row).performClick());
		Activity profile = Screens.next(arrive);
		assertEquals("com.valleren.lx.queen.ui.ProfileActivity", profile.getClass().getName());
		// the newest exposure, hers, comes first: her profile's title names her
		assertTrue(Screens.waitFor(() -> texts(profile.getWindow().getDecorView()).contains(name), 20000));
		profile.finish();
		Screens.click(arrive, "first_tab");
		ListView mine = list(arrive, "queen_follow_list");
		assertTrue(rows(mine), Screens.waitFor(() -> rows(mine).contains(name), 20000));
	}

	/**
	 * A man opens a queen's profile (ranking): it shows her name and constellation, and its
	 * follow button makes her one of his queens. He sends her trend a free flower (the one gift that
	 * needs no gold): the trend then shows him as its gift sender, and that row opens the trend's gift
	 * history, which lists his flower; the history's own button leads to the gift screen.
	 */
	@Test
	public void queenProfileAndGiftHistory() throws Exception {
		Activity main = loginQueen(Screens.newMobile());
		String name = queenName;
		postTrend(queenContainer(main, 8), "礼物呢");

		Activity manMain = switchAccount(main, Screens.newMobile(), true);
		Activity arrive = manContainer(manMain);
		Activity profile = queenProfileFromRanking(arrive, "射手座", name);
		ListView trends = list(profile, "profile_queen_list");
		// the list's header: her name and constellation
		assertTrue(rows(trends), Screens.waitFor(() -> rows(trends).contains(name) && rows(trends).contains("射手座"), 20000));
		Screens.click(profile, "queen_follow_group");
		assertTrue(Screens.waitFor(() -> Screens.<View>view(profile, "queen_followed").getVisibility() == View.VISIBLE, 20000));

		assertTrue(rows(trends), Screens.waitFor(() -> rows(trends).contains("礼物呢"), 20000));
		assertTrue("a trend without gifts shows no gift senders",
				!shown(row(trends, rowWith(trends, "礼物呢")), "gift_avatar_sender_group"));
		Activity flowers = pickGift(profile, trends, "礼物呢", "免费花");
		// picking it, the screen first tells how free flowers come back
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("免费鲜花每小时自动恢复一朵!"));
		clickDialogButton(flowers, "button1");
		Screens.click(flowers, "gift_give");
		assertTrue("the free flower did not go", Screens.waitFor(() -> flowers.isFinishing(), 20000));
		assertTrue(rows(trends), Screens.waitFor(() -> shown(row(trends, rowWith(trends, "礼物呢")), "gift_avatar_sender_group"), 20000));
		tapInRow(trends, "礼物呢", "gift_avatar_sender_group");
		Activity history = Screens.next(profile);
		assertEquals("com.valleren.lx.queen.ui.GiftHistoryActivity", history.getClass().getName());
		ListView first = list(history, "gift_his_list");
		// Both its first loads (on open and on resume) may outlast the app's 2.5 s timeout on a busy
		// machine: the list then stays empty with 网络错误，请稍后再试, and the user opens it again.
		String failed = history.getString(com.valleren.lx.servant.R.string.ms_network_error_try_later);
		assertTrue(Screens.waitFor(() -> rows(first).contains("免费花：") || ShadowToast.showedToast(failed), 20000));
		if (!rows(first).contains("免费花：")) {
			history.finish();
			tapInRow(trends, "礼物呢", "gift_avatar_sender_group");
			history = Screens.next(profile);
		}
		ListView senders = list(history, "gift_his_list");
		assertTrue(rows(senders), Screens.waitFor(() -> rows(senders).contains("小明 ") && rows(senders).contains("免费花："), 20000));
		assertTrue(rows(senders), rows(senders).contains("x1"));
		Screens.click(history, "queen_send_gift");
		Activity gifts = Screens.next(history);
		assertEquals("com.valleren.flower.SendGiftAct", gifts.getClass().getName());
		gifts.finish();
		history.finish();
		profile.finish();

		Screens.click(arrive, "first_tab");
		ListView mine = list(arrive, "queen_follow_list");
		// The tab starts a sync only when none is on its way: if the one that opening the screen
		// started (asked before he followed) is still out, the list lacks her and the user pulls it.
		if (!Screens.waitFor(() -> rows(mine).contains(name), 20000)) {
			pullDown(Screens.view(arrive, "queen_follow_list"));
		}
		assertTrue(rows(mine), Screens.waitFor(() -> rows(mine).contains(name), 20000));
	}

	/** A finger pulls a pull-to-refresh list down from its start and lets go: it refreshes. */
	static void pullDown(PullToRefreshBase<?> pull) {
		long t = SystemClock.uptimeMillis();
		pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.onInterceptTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	/**
	 * A man comments on a queen's trend; when she logs in again, the push brings the queen's
	 * notification (business type 50004): its system notification opens the notification list, whose
	 * row goes to lianxi://queen/notification, the NotificationDispatcher, which opens the trend.
	 */
	@Test
	public void pushedNotificationOpensTheTrend() throws Exception {
		String queenMobile = Screens.newMobile();
		Activity main = loginQueen(queenMobile);
		String name = queenName;
		long queen = LXApplication.getInstance().getAccountId();
		postTrend(queenContainer(main, 9), "有人评论吗");

		Activity manMain = switchAccount(main, Screens.newMobile(), true);
		Activity profile = queenProfileFromRanking(manContainer(manMain), "摩羯座", name);
		ListView trends = list(profile, "profile_queen_list");
		assertTrue(rows(trends), Screens.waitFor(() -> rows(trends).contains("有人评论吗"), 20000));
		tapInRow(trends, "有人评论吗", "queen_trend_item");
		Activity detail = Screens.next(profile);
		Screens.type(detail, "reply_text", "你好");
		Screens.click(detail, "btn_send_reply");
		assertTrue(Screens.waitFor(() -> !QueenEndpoints.commentsOn(queen).isEmpty(), 20000));
		detail.finish();

		Activity queenMain = switchAccount(manMain, queenMobile, false);
		Services.startRequested();
		assertTrue("no push connection", Screens.waitFor(() -> XmppServer.isOnline(queen), 20000));
		NotificationManager nm = (NotificationManager) queenMain.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue("no notification", Screens.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 40000));
		android.app.Notification pushed = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("小明:评论了你的动态：你好", pushed.tickerText.toString());
		Activity notices = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		ListView items = list(notices, "listView1");
		assertTrue(rows(items), Screens.waitFor(() -> rows(items).contains("你好"), 20000));
		tapRow(items, "你好");
		Activity dispatcher = Screens.next(notices);
		assertEquals("com.valleren.lx.queen.ui.NotificationDispatcher", dispatcher.getClass().getName());
		assertNotNull("the dispatcher opens nothing", Screens.waitForStarted(dispatcher, 20000));
		Activity trend = Screens.next(dispatcher);
		assertEquals("com.valleren.lx.queen.ui.TrendDetailActivity", trend.getClass().getName());
		assertTrue(Screens.waitFor(() -> texts(trend.getWindow().getDecorView()).contains("有人评论吗"), 20000));
	}
}
