package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.feed.PraiseListAct;
import com.valleren.lx.help.feed.CreateNewShoutAct;
import com.valleren.lx.help.feed.FeedMainAct;
import com.valleren.lx.help.feed.ReplyShout;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.FeedEndpoints;
import com.valleren.view.TopBar;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		long me = LXApplication.getInstance().getAccountId();
		String[] id = new String[1];
		Screens.call(l -> ShoutApi.sendMShout(RuntimeEnvironment.getApplication(), me, content, "", 0, 0, "", 3,
				TALK_APP, "", "", "", 0, 0L, "", "", 1, toSeeType, "", "", 0, 0.01, "", new com.valleren.net.RequestListener() {
					@Override
					public void onComplete(String answer) {
						id[0] = answer;
						l.onComplete("{}");
					}

					@Override
					public void onError(com.valleren.net.LXHTTPException e) {
						l.onError(e);
					}
				}));
		return Long.parseLong(id[0]);
	}

	/**
	 * Job 5: what another account shared with everyone shows on MainAct's feed tab (after the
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

		Activity feed = openAppFeed(main);
		ListView list = Screens.view(feed, "list");
		assertTrue("the app's feed does not show the shared shout", Screens.waitFor(() -> Contacts.rowWith(list, "大家好") >= 0, 10000));
		assertEquals(-1, Contacts.rowWith(list, "只给自己看的"));
	}

	/**
	 * Job 6: a shout written in the app's feed editor goes to the stand-in, shows in the feed,
	 * and opens in its detail (ReplyShout, through lianxi://common_shout/detail/<id>).
	 */
	@Test
	public void shoutWrittenInTheEditorShowsInTheFeedAndItsDetail() throws Exception {
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity feed = openAppFeed(main);
		Contacts.allowLocation();
		send(openEditor(feed), "今天天气不错");
		assertTrue(Screens.waitFor(() -> !FeedEndpoints.shoutsOf(a).isEmpty(), 10000));
		assertEquals(Collections.singletonList("今天天气不错"), FeedEndpoints.shoutsOf(a));
		ListView list = Screens.view(feed, "list");
		assertTrue("the feed does not show the new shout", Screens.waitFor(() -> Contacts.rowWith(list, "今天天气不错") >= 0, 10000));

		Contacts.clickRow(list, "今天天气不错");
		Activity detail = Screens.next(feed);
		assertEquals(ReplyShout.class, detail.getClass());
		assertTrue(Contacts.texts(detail.getWindow().getDecorView()).contains("今天天气不错"));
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

	/** Opens a shout of a feed's list in its detail (ReplyShout). */
	static Activity openShout(Activity feed, String content) {
		ListView list = Screens.view(feed, "list");
		assertTrue("the feed does not show " + content, Screens.waitFor(() -> Contacts.rowWith(list, content) >= 0, 10000));
		Contacts.clickRow(list, content);
		Activity detail = Screens.next(feed);
		assertEquals(ReplyShout.class, detail.getClass());
		Screens.idle(1000);
		return detail;
	}

	/**
	 * Job 7: B opens A's shout from the feed tab, which counts as a visit; A, in the shout's detail,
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
		assertTrue(Contacts.rows(list).get(1).contains("1 访客"));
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
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(praisers, "小明") >= 0, 10000));

		Screens.click(detail, "selectVisitor");
		assertTrue("B is not among the visitors", Screens.waitFor(() -> Contacts.rowWith(list, "小红") >= 0, 10000));
	}
}
