package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.feed.PraiseListAct;
import com.valleren.lx.help.feed.CreateNewShoutAct;
import com.valleren.lx.help.feed.FeedMainAct;
import com.valleren.lx.help.feed.ReplyShout;
import com.valleren.start.MediaScanner;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.FeedEndpoints;
import com.valleren.view.TopBar;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The shout feed: MainAct's feed tabs, an app's feed (FeedMainAct), creating a shout, its detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
	/** The app whose feed FeedMainAct shows in these tests (吐槽论事). */
	static final long TALK_APP = 13;

	@Before
	public void start() {
		Screens.startServer();
		Contacts.placeDevice(30.25, 120.16);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * The app's feed of 吐槽论事 (app 13 of the direct channel's app list, assets/app_1.xml), opened
	 * as the app list opens an entry: by its url, lianxi://app_13/plist.
	 */
	static Activity openAppFeed(Activity from) throws Exception {
		LXApp app = AppConfig.findAppById(from, TALK_APP);
		assertNotNull("the direct channel's app list has no app " + TALK_APP, app);
		AppConfig.openApp(from, app, -1L);
		Activity feed = Screens.next(from);
		assertNotNull("the app entry opens no screen; toast " + Screens.latestToast(), feed);
		assertEquals(FeedMainAct.class, feed.getClass());
		Screens.idle(500);
		return feed;
	}

	/** Waits until a feed list has shown what its load brought ("刷新完成" in its pull header), as a user waits. */
	static void awaitLoaded(Activity feed) {
		ListView list = Screens.view(feed, "list");
		assertTrue("the feed did not load", Screens.waitFor(() -> Contacts.rows(list).get(0).contains("刷新完成"), 10000));
	}

	/** The shout editor of an app's feed: its top bar's add button. */
	static Activity openEditor(Activity feed) {
		Screens.tap(Screens.<TopBar>view(feed, "topbar").getButtonLayout(4));
		Activity create = Screens.next(feed);
		assertEquals(CreateNewShoutAct.class, create.getClass());
		return create;
	}

	/** Types a shout's text and taps the editor's send button ("确定"). */
	static void send(Activity create, String text) {
		Screens.type(create, "edit", text);
		Screens.tap(Screens.<TopBar>view(create, "topbar").getButtonLayout(4));
		Screens.idle(500);
	}

	/** Sends a shout through the app's own call (ShoutApi.sendMShout), in the session of the account logged in. */
	static long post(String content, int toSeeType) throws Exception {
		return post(content, toSeeType, 0);
	}

	/** Sends a shout that others must ask to see first (agree 1) or not (0), through the app's own call. */
	static long post(String content, int toSeeType, int agree) throws Exception {
		long me = LXApplication.getInstance().getAccountId();
		return Long.parseLong(Contacts.answer(l -> ShoutApi.sendMShout(RuntimeEnvironment.getApplication(), me, content, "",
				0, 0, "", 3, TALK_APP, "", "", "", 0, 0L, "", "", 1, toSeeType, "", "", agree, 0.01, "", l)));
	}

	/**
	 * What another account shared with everyone shows on MainAct's feed tab (after the
	 * user lets the app locate the device) and in the app's feed; its shout for itself only shows
	 * in neither.
	 */
	@Test
	public void feedTabAndAppFeedShowWhatOthersShare() throws Exception {
		String mobileA = Contacts.registerOther();
		Activity mainB = Contacts.loginToMain(Screens.newMobile());
		long b = LXApplication.getInstance().getAccountId();
		post("大家好", 2);
		post("只给自己看的", 3);
		assertEquals(2, FeedEndpoints.shoutsOf(b).size());

		Activity main = Contacts.switchTo(mainB, mobileA);
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		Screens.idle(500);
		Contacts.allowLocation();
		ListView tab = Screens.view(main, "list");
		assertTrue("the feed tab does not show the shared shout", Screens.waitFor(() -> Contacts.rowWith(tab, "大家好") >= 0, 10000));
		assertEquals(-1, Contacts.rowWith(tab, "只给自己看的"));
		// The person filter's 美女 leaves out the shout of B, a man.
		Screens.click(main, "button_filter_by_person");
		PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Contacts.clickRow(people.getContentView().findViewById(Contacts.id(main, "selectot_list")), "美女");
		assertTrue("the filter 美女 keeps a man's shout", Screens.waitFor(() -> Contacts.rowWith(tab, "大家好") < 0, 10000));
		// After another tab and back, the feed's shout receivers stand once: the old view's went with it.
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(0).performClick();
		Screens.idle(500);
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		Screens.idle(500);
		awaitLoaded(main);
		for (String receiver : Arrays.asList("ShoutStatusReceiver", "ShoutUpdateReceiver")) {
			assertEquals(receiver, 1, Screens.receiversRegistered("com.valleren.lx.help.feed." + receiver));
		}

		Activity feed = openAppFeed(main);
		ListView list = Screens.view(feed, "list");
		assertTrue("the app's feed does not show the shared shout", Screens.waitFor(() -> Contacts.rowWith(list, "大家好") >= 0, 10000));
		assertEquals(-1, Contacts.rowWith(list, "只给自己看的"));
	}

	/**
	 * A shout written in the app's editor with a category (the app's subject 身边的事), a
	 * camera photo, a place picked on the position screen and limited access (受限访问) goes to
	 * the stand-in with all of them, shows in the feed, and opens in its detail (ReplyShout,
	 * through lianxi://common_shout/detail/<id>).
	 */
	@Test
	public void shoutWrittenInTheEditorShowsInTheFeedAndItsDetail() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaScanner.install();
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity feed = openAppFeed(main);
		Contacts.allowLocation();
		awaitLoaded(feed);
		Activity create = openEditor(feed);

		Screens.click(create, "below_edit_view");
		Contacts.clickRow(ShadowDialog.getLatestDialog().findViewById(Contacts.id(create, "list")), "身边的事");
		((ViewGroup) Screens.view(create, "addImageView")).getChildAt(0).performClick();
		Screens.<GridView>view(create, "noScrollGridView").performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(Contacts.id(create, "btn_zhaopin")).performClick();
		byte[] photo = Screens.takePhoto(create);
		Screens.click(create, "layoutAutoPosition");
		Intent pick = shadowOf(create).peekNextStartedActivityForResult().intent;
		Activity position = Screens.next(create);
		ListView places = Screens.view(position, "listview");
		((EditText) places.findViewById(Contacts.id(position, "et_search"))).setText("西湖");
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(places, "西湖") >= 0, 10000));
		Contacts.clickRow(places, "西湖");
		shadowOf(create).receiveResult(pick, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
		Screens.click(create, "layoutLimit");
		send(create, "看我的照片");

		String content = "说出心里的不满【看我的照片】,身边的事";
		assertTrue(Screens.waitFor(() -> FeedEndpoints.shout(a, content) != null, 10000));
		JSONObject held = new JSONObject(FeedEndpoints.shout(a, content));
		assertEquals("西湖", held.getString("mShoutAdd"));
		assertEquals(30.25, held.getDouble("lat"), 1e-6);
		assertEquals(1, held.getInt("agree"));
		assertEquals(1, held.getInt("extFileType"));
		assertTrue("the stand-in holds another picture", Arrays.equals(photo, readUrl(held.getString("mShoutImg"))));

		Activity detail = openShout(feed, content);
		assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains(content));
	}

	private static byte[] readUrl(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8080" + path).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The editor refuses an empty shout with its own message and sends nothing. */
	@Test
	public void emptyShoutIsRefused() throws Exception {
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity create = openEditor(openAppFeed(main));
		send(create, "");
		assertEquals("内容不能为空", Screens.latestToast());
		Screens.idle(1000);
		assertTrue(FeedEndpoints.shoutsOf(a).isEmpty());
	}

	/**
	 * Opens a shout of a feed's list in its detail (ReplyShout), once the feed shows it sent (a row
	 * still "发布中..." has no id yet and opens nothing), and waits, as a user does, until the detail
	 * has loaded: its comments (no more "评论获取中...") and its visitors (their count on the
	 * visitor tab, row 1, where "访客" stands until they come).
	 */
	static Activity openShout(Activity feed, String content) {
		ListView list = Screens.view(feed, "list");
		assertTrue("the feed does not show " + content + ": " + Contacts.rows(list), Screens.waitFor(() -> Contacts.rowWith(list, content) >= 0
				&& !Contacts.rows(list).get(Contacts.rowWith(list, content)).contains("发布中..."), 10000));
		Contacts.clickRow(list, content);
		Activity detail = Screens.next(feed);
		assertEquals(ReplyShout.class, detail.getClass());
		ListView rows = Screens.view(detail, "list");
		assertTrue("the detail did not load: " + Contacts.rows(rows), Screens.waitFor(() -> !Contacts.rows(rows).toString().contains("评论获取中...")
				&& Contacts.rows(rows).get(1).stream().anyMatch(t -> t.matches("\\d+ 访客")), 10000));
		return detail;
	}

	/**
	 * B opens A's shout from the feed tab, which counts as a visit; A, in the shout's detail,
	 * replies and praises it, and sees the praise list (PraiseListAct) and B among the visitors.
	 */
	@Test
	public void shoutIsRepliedPraisedAndItsVisitorsListed() throws Exception {
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity mainA = Contacts.loginToMain(mobileA);
		long id = post("大家好", 2);

		Activity mainB = Contacts.switchTo(mainA, mobileB);
		((ViewGroup) mainB.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		Screens.idle(500);
		Contacts.allowLocation();
		Activity seen = openShout(mainB, "大家好");
		seen.finish();

		Activity main = Contacts.switchTo(mainB, mobileA);
		Activity detail = openShout(openAppFeed(main), "大家好");
		ListView list = Screens.view(detail, "list");
		assertTrue("B's visit is not counted: " + Contacts.rows(list), Contacts.rows(list).get(1).contains("1 访客"));
		Screens.type(detail, "reply_text", "说得对");
		Screens.click(detail, "btn_send_reply");
		assertTrue("the reply does not show", Screens.waitFor(() -> Contacts.rowWith(list, "说得对") >= 0, 10000));
		assertEquals(1, FeedEndpoints.commentsOf(id).size());
		assertEquals("说得对", new JSONObject(FeedEndpoints.commentsOf(id).get(0)).getString("content"));

		Screens.click(detail, "ll_feed_praise");
		assertTrue("the praise does not show", Screens.waitFor(() -> Contacts.rows(list).get(1).contains("1赞·1 评论"), 10000));
		assertEquals(Collections.singleton(LXApplication.getInstance().getAccountId()), FeedEndpoints.praisesOf(id));
		Contacts.tapRow(list, " 小明  赞过");
		Activity praises = Screens.next(detail);
		assertEquals(PraiseListAct.class, praises.getClass());
		ListView praisers = Screens.view(praises, "list");
		assertTrue("the praise list does not show A", Screens.waitFor(() -> Contacts.rowWith(praisers, "小明") >= 0, 10000));

		Screens.click(detail, "selectVisitor");
		assertTrue("B is not among the visitors", Screens.waitFor(() -> Contacts.rowWith(list, "小红") >= 0, 10000));
	}
}
