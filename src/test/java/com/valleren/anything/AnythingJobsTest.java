/*
 * Drives the anything app end to end under Robolectric, against a stub server started before each
 * test, by working its screens through view id names. Each test logs a fresh mobile account in and
 * opens the app from the app list. The helpers build on each other: helpOffered posts a request
 * and has a second, newly registered account comment on it, helpEvaluatedAndSupported goes on to
 * rate and support that helper, and several tests start from those states. The fields main and
 * helper are reassigned as accounts log out and in, so main always holds the current account's
 * main screen. Services are stopped after every test.
 */
package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valleren.feed.AppDetailSelect;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lxanything.AchieveAct;
import com.valleren.lxanything.AnyThingMainAct;
import com.valleren.lxanything.AnythingDetailsAct;
import com.valleren.lxanything.DeedListAct;
import com.valleren.lxanything.VisitorListAct;
import com.valleren.lx.help.R;
import com.valleren.lxanything.EvaluateScoreAct;
import com.valleren.lxanything.SupportAnythingAct;
import com.valleren.lxanything.SupportListAct;
import com.valleren.lxanything.AskForHelpAct;
import com.valleren.lxanything.AskedHelpAct;
import com.valleren.lxanything.HelpdetailAct;
import com.valleren.lxanything.CreateAnythingAct;
import com.valleren.lxanything.PleaseHelpAct;
import com.valleren.media.Media;
import com.valleren.model.Emoji;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.view.PushListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 拿啥呀 (the app list's anything entry): its tabs, posts, help, supports and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class AnythingJobsTest {
	/**
	 * The current main screen, replaced whenever a helper logs one account out and another in, so
	 * later opens start from whoever is logged in.
	 */
	private Activity main;
	/**
	 * The first account's mobile, kept so tests can log that account back in after switching to
	 * the second one.
	 */
	private String mobile;
	/** 小红's mobile, once she is registered. */
	private String helper;

	@Before
	public void logIn() throws Exception {
		// The server starts first because the login below already talks to it.
		Screens.startServer();
		mobile = Screens.newMobile();
		main = Screens.loginToMain(mobile, "secret88");
	}

	@After
	public void stopServices() {
		Services.stopAll();
	}

	/** A text of the 我的 tab. */
	private static String me(Activity a, String id) {
		// Tab fragments share view ids, so the view is looked up inside the fragment tagged TAG4
		// rather than on the whole activity.
		return Apps.<TextView>inTab(a, "TAG4", id).getText().toString();
	}

	/** The identity (我的 tab, 开启身份), then a "please help" post (贴出 tab), found under 我请求帮忙的. */
	@Test
	public void createIdentityAndPostAPleaseHelp() {
		// Apps.open asserts that the listed app opens the anything main screen itself.
		Activity anything = Apps.open(main, 35, AnyThingMainAct.class);
		Screens.click(anything, "m_rl_tab4");
		// The label comes from the tab's info load, so it is waited for; a new account with no
		// identity shows 开启身份.
		assertTrue(Screens.waitFor(() -> me(anything, "btn_identity").equals("开启身份"), 20000));
		Screens.click(anything, "btn_identity");
		Activity identity = Screens.next(anything);
		assertEquals(CreateAnythingAct.class, identity.getClass());
		Screens.type(identity, "edit_service_content", "会修自行车");
		// The top bar tap sends the introduction; the screen finishes only after the server
		// answers, so the wait must come before the result is handed back.
		Screens.tapTopBar(identity, 4);
		Screens.waitFor(identity::isFinishing, 20000);
		// Robolectric delivers no activity results by itself, so the result is handed to the main
		// screen; the label then changes once the tab reloads.
		Apps.returnResult(anything, identity);
		Screens.waitFor(() -> me(anything, "btn_identity").equals("编辑身份信息"), 20000);
		assertEquals("会修自行车", me(anything, "content_service_text"));

		Screens.click(anything, "m_rl_tab2");
		Screens.click(anything, "iv_icon_function");
		Activity post = Screens.next(anything);
		assertEquals(PleaseHelpAct.class, post.getClass());
		Screens.type(post, "edit_things", "谁能帮我搬家");
		// Back with the face panel open closes the panel only.
		Screens.view(post, "face").performClick();
		View faces = Screens.view(post, "ll_facechoose");
		assertTrue(Screens.waitFor(() -> faces.getVisibility() == View.VISIBLE, 2000));
		// swiped to its last page, the panel shows the last of the 93 faces, 胜利
		ViewPager pages = Screens.view(post, "vp_contains");
		// The page is chosen relative to the adapter's count, and the idle lets the pager lay out
		// its children before they are scanned.
		pages.setCurrentItem(pages.getAdapter().getCount() - 2);
		Screens.idle(300);
		List<String> shown = new ArrayList<>();
		// Every GridView child is scanned, not just the current page, because a ViewPager also
		// keeps neighbouring pages as children; each item is an Emoji whose character text is
		// collected.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i) instanceof GridView) {
				GridView grid = (GridView) pages.getChildAt(i);
				for (int k = 0; k < grid.getAdapter().getCount(); k++) {
					shown.add(((Emoji) grid.getAdapter().getItem(k)).getCharacter());
				}
			}
		}
		// On failure the message lists every face that was collected.
		assertTrue(shown.toString(), shown.contains("[胜利]"));
		// Both a down and an up event are sent, as a real key press would send them; the panel
		// must close while the activity keeps running.
		post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, faces.getVisibility());
		assertFalse("back with the face panel open left the screen", post.isFinishing());
		Screens.tapTopBar(post, 4);
		Screens.waitFor(post::isFinishing, 20000);
		// latestToast is the failure message, so a different answer from the server shows up in
		// the report.
		assertTrue(Screens.latestToast(), ShadowToast.showedToast("发布成功"));
		Apps.returnResult(anything, post);
		// The posts list lives in the TAG2 fragment; rows() lays it out again on each call, so
		// rows added by the reload appear.
		ListView posts = Apps.inTab(anything, "TAG2", "list_post");
		Screens.waitFor(() -> Apps.rows(posts).contains("谁能帮我搬家"), 20000);
		assertTrue(Apps.rows(posts), Apps.rows(posts).contains("谁能帮我搬家"));

		Screens.click(anything, "m_rl_tab4");
		// The 我的 tab counts the account's own posts; exactly one was created above, so the count
		// reads 1.
		assertTrue(Screens.waitFor(() -> me(anything, "my_create_num").equals("1"), 20000));
		Screens.click(anything, "help_me_info_view");
		Activity asked = Screens.next(anything);
		assertEquals(AskForHelpAct.class, asked.getClass());
		ListView help = Screens.view(asked, "pushListView");
		Screens.waitFor(() -> Apps.rows(help).contains("谁能帮我搬家"), 20000);
		assertTrue(Apps.rows(help), Apps.rows(help).contains("谁能帮我搬家"));
	}

	/** The 贴出 tab's "please help" screen: the words sent, back on the tab. */
	private static void postPleaseHelp(Activity anything, String words) {
		// The same steps as the full test's post, without its checks; the caller's screen receives
		// the result, so its list reloads.
		Screens.click(anything, "m_rl_tab2");
		Screens.click(anything, "iv_icon_function");
		Activity post = Screens.next(anything);
		Screens.type(post, "edit_things", words);
		Screens.tapTopBar(post, 4);
		Screens.waitFor(post::isFinishing, 20000);
		Apps.returnResult(anything, post);
	}

	/** A list screen opened from a row of the 我的 tab, its rows loaded. */
	private static ListView openFromMe(Activity anything, String row, Activity[] opened, String list, String waitFor) {
		Screens.click(anything, "m_rl_tab4");
		Screens.click(anything, row);
		opened[0] = Screens.next(anything);
		ListView rows = Screens.view(opened[0], list);
		assertTrue(Apps.rows(rows), Screens.waitFor(() -> Apps.rows(rows).contains(waitFor), 20000));
		return rows;
	}

	/**
	 * 小明 asks for help (a post); 小红 (a second account) offers it with a comment in the post's
	 * details. Returns 小红's anything screen; 小红 is logged in.
	 */
	private Activity helpOffered() throws Exception {
		Activity anything = Apps.open(main, 35, AnyThingMainAct.class);
		postPleaseHelp(anything, "谁能帮我搬家");
		// Stored in the field so later steps and tests can log this account in again.
		helper = Screens.newMobile();
		Apps.registerWoman(helper);
		// logout returns the login screen for another account, and login returns the new main
		// screen, which replaces main.
		main = Apps.login(Apps.logout(main), helper);
		Activity hers = Apps.open(main, 35, AnyThingMainAct.class);
		Screens.click(hers, "m_rl_tab2");
		// The second account finds the first account's post in the shared post list.
		ListView posts = Apps.inTab(hers, "TAG2", "list_post");
		Screens.waitFor(() -> Apps.rows(posts).contains("谁能帮我搬家"), 20000);
		Apps.clickRow(posts, "谁能帮我搬家");
		Activity detail = Screens.next(hers);
		assertEquals(HelpdetailAct.class, detail.getClass());
		// The detail's own load (no comments yet) is in once the list's refresh header is done.
		PushListView comments = Screens.view(detail, "list");
		assertTrue(Screens.waitFor(() -> comments.state == 3, 20000));
		// 小红 pulls the list, which loads the comments again, and replies at once; the screen
		// handles that load's answer (still none) only with the reply's, and the reply stays.
		// No position is known: the app offers the location settings; "取消" sends without it.
		comments.callRefreshListener();
		Screens.type(detail, "reply_text", "我来帮你");
		assertTrue(Screens.view(detail, "btn_send_reply").performClick());
		// The latest dialog is the one that the send click opened, and its text is checked before
		// R.id.button2 is clicked as the 取消 that the comment above describes.
		Dialog location = ShadowDialog.getLatestDialog();
		assertTrue(Screens.joinedTexts(location.getWindow().getDecorView()).contains("定位服务未开启"));
		location.findViewById(R.id.button2).performClick();
		// The detail screen is an AppDetailSelect whose handler field the test reads; the loop
		// polls on the test thread until a message with code 7004 is queued.
		Handler screen = ((AppDetailSelect) detail).handler;
		// If that message never arrives, the loop gives up after 20 seconds and the assert below
		// fails with the rows shown.
		for (long end = System.currentTimeMillis() + 20000; !screen.hasMessages(7004) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		// Both conditions must hold at once: the refresh has settled, and the reply is still in
		// the list after it.
		assertTrue(Apps.rows(comments), Screens.waitFor(() -> comments.state == 3 && Apps.rows(comments).contains("我来帮你"), 20000));
		// Back leaves the detail, so the caller goes on from the second account's anything screen.
		detail.onBackPressed();
		return hers;
	}

	/** The help lists: 小红's 请我帮忙的 holds the post she helps with, 小明's 我请求帮忙的 her offer. */
	@Test
	public void helpListsAndHelpDetail() throws Exception {
		Activity hers = helpOffered();
		Activity[] asked = new Activity[1];
		ListView toHer = openFromMe(hers, "please_me_help_view", asked, "pushListView", "谁能帮我搬家");
		assertEquals(AskedHelpAct.class, asked[0].getClass());
		// The post the second account helps with carries the 有人帮忙 status in her list.
		assertTrue(Apps.rows(toHer), Apps.rows(toHer).contains("有人帮忙"));
		// Switches back to the first account to check the other side of the same help.
		main = Apps.login(Apps.logout(main), mobile);
		Activity his = Apps.open(main, 35, AnyThingMainAct.class);
		Activity[] mine = new Activity[1];
		ListView fromHim = openFromMe(his, "help_me_info_view", mine, "pushListView", "谁能帮我搬家");
		assertTrue(Apps.rows(fromHim), Apps.rows(fromHim).contains("有人帮忙"));
		Apps.clickRow(fromHim, "谁能帮我搬家");
		Activity detail = Screens.next(mine[0]);
		ListView comments = Screens.view(detail, "list");
		Screens.waitFor(() -> Apps.rows(comments).contains("我来帮你"), 20000);
		assertTrue(Apps.rows(comments), Apps.rows(comments).contains("我来帮你"));
		// The detail's base class (the feed's) asks for the comments too: answered, no detail shows a network error.
		assertTrue("网络不给力", !Screens.waitFor(() -> ShadowToast.showedToast("网络不给力"), 5000));
	}

	/**
	 * After helpOffered: 小明 (logged in again) rates 小红's help with four stars in 我请求帮忙的
	 * and, asked whether to support her, does. Returns the 我请求帮忙的 screen.
	 */
	private Activity helpEvaluatedAndSupported() throws Exception {
		helpOffered();
		main = Apps.login(Apps.logout(main), mobile);
		Activity his = Apps.open(main, 35, AnyThingMainAct.class);
		Activity[] mine = new Activity[1];
		// The wait is for 有人帮忙 rather than for the post text, so the row already shows the offer
		// and its success button.
		ListView asked = openFromMe(his, "help_me_info_view", mine, "pushListView", "有人帮忙");
		// clickInRow asserts that btn_help_success is visible in that row before it clicks it.
		Apps.clickInRow(asked, "谁能帮我搬家", "btn_help_success");
		Activity rate = Screens.next(mine[0]);
		assertEquals(EvaluateScoreAct.class, rate.getClass());
		// The stars are set directly on the RatingBar; evaluateAndAchievements later reads this 4
		// back from the helper's own info.
		Screens.<RatingBar>view(rate, "item_score_star").setRating(4);
		Screens.type(rate, "things_edit", "搬得又快又好");
		Screens.tapTopBar(rate, 4);
		Screens.waitFor(rate::isFinishing, 20000);
		assertTrue(Screens.latestToast(), ShadowToast.showedToast("评分成功"));
		// Handing back the rating result is what leads to the supporter question; that dialog is
		// found by its words 的支持者, and button1 accepts it.
		Apps.returnResult(mine[0], rate);
		Apps.dialogButton(mine[0], "的支持者", "button1");
		Activity support = Screens.next(mine[0]);
		assertEquals(SupportAnythingAct.class, support.getClass());
		Screens.type(support, "edit_support_content", "热心肠");
		Screens.tapTopBar(support, 4);
		// The result goes back first, and the toast wait then covers the server's answer to the
		// support.
		Apps.returnResult(mine[0], support);
		assertTrue(Screens.latestToast(), Screens.waitFor(() -> ShadowToast.showedToast("支持成功"), 20000));
		ListView after = Screens.view(mine[0], "pushListView");
		// After the rating and the support, the row's status reads 已评价.
		Screens.waitFor(() -> Apps.rows(after).contains("已评价"), 20000);
		assertTrue(Apps.rows(after), Apps.rows(after).contains("已评价"));
		return mine[0];
	}

	/** 小明 supports 小红 after her help: she is in his 我支持的, and he among her supporters. */
	@Test
	public void supportAndTheSupportLists() throws Exception {
		helpEvaluatedAndSupported();
		// main is the first account's main screen again, since helpEvaluatedAndSupported ended
		// logged in as that account.
		Activity his = Apps.open(main, 35, AnyThingMainAct.class);
		Activity[] supporting = new Activity[1];
		ListView hers = openFromMe(his, "my_support_view", supporting, "list_support", "小红");
		assertEquals(SupportListAct.class, supporting[0].getClass());
		Apps.clickRow(hers, "小红");
		Activity details = Screens.next(supporting[0]);
		assertEquals(AnythingDetailsAct.class, details.getClass());
		// The button reads 已支持 only after the details load finds the support made earlier, hence
		// the wait before the assert.
		Screens.waitFor(() -> "已支持".equals(Screens.<TextView>view(details, "btn_support_leifeng").getText().toString()), 20000);
		assertEquals("已支持", Screens.<TextView>view(details, "btn_support_leifeng").getText().toString());
		// From her details, the supporters list must name the first account.
		Screens.click(details, "support_info_view");
		Activity supporters = Screens.next(details);
		ListView his2 = Screens.view(supporters, "list_support");
		Screens.waitFor(() -> Apps.rows(his2).contains("小明"), 20000);
		assertTrue(Apps.rows(his2), Apps.rows(his2).contains("小明"));
		// He is listed with the words he wrote when he supported her.
		assertTrue(Apps.rows(his2), Apps.rows(his2).contains("热心肠"));
	}

	/** The helper's achievements (我的 tab's top bar): the post she helped with, as rated. */
	@Test
	public void evaluateAndAchievements() throws Exception {
		helpEvaluatedAndSupported();
		// Logs in as the second account, the one that was rated.
		main = Apps.login(Apps.logout(main), helper);
		Activity hers = Apps.open(main, 35, AnyThingMainAct.class);
		// Her score (the stars he gave) shows only in the 拿啥 tab, which stays empty: her own info holds it.
		assertEquals(4, Screens.call(l -> com.valleren.lxanything.util.AnythingApi.loadMyInfo(hers, 0, 0, 0, l))
				.getJSONObject("data").getInt("didiPerson_score"));
		Screens.click(hers, "m_rl_tab4");
		// On the 我的 tab the top bar opens AchieveAct, whose list must hold the post she helped
		// with.
		Screens.tapTopBar(hers, 4);
		Activity achieve = Screens.next(hers);
		assertEquals(AchieveAct.class, achieve.getClass());
		ListView list = Screens.view(achieve, "pushListView");
		Screens.waitFor(() -> Apps.rows(list).contains("谁能帮我搬家"), 20000);
		assertTrue(Apps.rows(list), Apps.rows(list).contains("谁能帮我搬家"));
	}

	/** The main screen: 拿啥 (the map, or the list), 贴出, 消息 and 我的. */
	@Test
	public void mainScreenAndItsTabs() {
		Activity anything = Apps.open(main, 35, AnyThingMainAct.class);
		// Before any click, 拿啥 shows 附近 and 最新, and the map is visible while the list is gone.
		assertEquals("附近", Apps.<TextView>inTab(anything, "TAG1", "tv_channel_left_text").getText().toString());
		assertEquals("最新", Apps.<TextView>inTab(anything, "TAG1", "tv_channel_right_text").getText().toString());
		assertEquals(View.VISIBLE, Apps.inTab(anything, "TAG1", "map_view").getVisibility());
		assertEquals(View.GONE, Apps.inTab(anything, "TAG1", "list_leifeng").getVisibility());
		// The top bar's right button shows the list instead of the map; 最新 shows the list too.
		Apps.inTab(anything, "TAG1", "top_right_view").performClick();
		assertEquals(View.GONE, Apps.inTab(anything, "TAG1", "map_view").getVisibility());
		assertEquals(View.VISIBLE, Apps.inTab(anything, "TAG1", "list_leifeng").getVisibility());

		Screens.click(anything, "m_rl_tab2");
		// isShown also checks the parents, so after a tab switch the other tab's views report not
		// shown even though their own visibility is unchanged.
		assertTrue(Apps.inTab(anything, "TAG2", "list_post").isShown());
		assertTrue(!Apps.inTab(anything, "TAG1", "map_view").isShown());
		Screens.click(anything, "m_rl_tab3");
		// After 消息 is opened, its dot iv_point3 is GONE.
		assertEquals(View.GONE, Screens.view(anything, "iv_point3").getVisibility());
		assertTrue(!Apps.inTab(anything, "TAG2", "list_post").isShown());
		Screens.click(anything, "m_rl_tab4");
		// The name and the label come from the account's info load, so they are waited for first;
		// a new account has no identity, hence 开启身份.
		Screens.waitFor(() -> me(anything, "name_text").equals("小明"), 20000);
		assertEquals("小明", me(anything, "name_text"));
		assertEquals("开启身份", me(anything, "btn_identity"));
	}

	/**
	 * The own posts (我的帖子) and a post's details; the visitors of a person's details; the
	 * post tab's filter.
	 */
	@Test
	public void deedListDetailVisitorsAndPostFilter() throws Exception {
		helpEvaluatedAndSupported();
		Activity his = Apps.open(main, 35, AnyThingMainAct.class);
		Activity[] deeds = new Activity[1];
		// 我的帖子 opens DeedListAct, which lists the account's own post.
		ListView own = openFromMe(his, "my_things_view", deeds, "pushListView", "谁能帮我搬家");
		assertEquals(DeedListAct.class, deeds[0].getClass());
		Apps.clickRow(own, "谁能帮我搬家");
		Activity detail = Screens.next(deeds[0]);
		assertEquals(HelpdetailAct.class, detail.getClass());
		ListView comments = Screens.view(detail, "list");
		Screens.waitFor(() -> Apps.rows(comments).contains("我来帮你"), 20000);
		assertTrue(Apps.rows(comments), Apps.rows(comments).contains("我来帮你"));

		// 小明 looks at 小红's details (from 我支持的): he is among her visitors.
		Activity[] supporting = new Activity[1];
		// The supported helper's details are reached from 我支持的 again, and opening them counts as a
		// visit.
		ListView hers = openFromMe(his, "my_support_view", supporting, "list_support", "小红");
		Apps.clickRow(hers, "小红");
		Activity details = Screens.next(supporting[0]);
		assertTrue(Screens.waitFor(() -> "已支持".equals(Screens.<TextView>view(details, "btn_support_leifeng").getText().toString()), 20000));
		Screens.click(details, "visitor_info_view");
		Activity visitors = Screens.next(details);
		assertEquals(VisitorListAct.class, visitors.getClass());
		ListView list = Screens.view(visitors, "list_support");
		Screens.waitFor(() -> Apps.rows(list).contains("小明"), 20000);
		assertTrue(Apps.rows(list), Apps.rows(list).contains("小明"));

		// The post tab's filter: posts of the last three days, loaded anew, hold today's posts,
		// also one sent after the tab had loaded; 附近 only those near the device's position.
		Media.otherDevice(39.90, 116.40);
		// The wait below fails with "no position" if the location is still empty after 20 seconds.
		Services.startRequested();
		LocationPrefs.broadcastUpdate(his, true); // as the app's location dialogs locate the device (去设置)
		assertTrue("no position", Screens.waitFor(() -> !LocationPrefs.isLocationEmpty(his), 20000));
		Screens.click(his, "m_rl_tab2");
		assertTrue(Screens.waitFor(() -> Apps.rows(Apps.inTab(his, "TAG2", "list_post")).contains("谁能帮我搬家"), 20000));
		// Two posts are sent straight through the API after the tab has loaded: the first lies
		// 0.01 degrees from the device's 39.90, 116.40, the second several degrees away, so 附近
		// must keep only the first.
		Screens.call(l -> com.valleren.lxanything.util.AnythingApi.publishHelp(his, 0, 39.91, 116.41, "", "谁借我梯子", "", "", "", "", l));
		Screens.call(l -> com.valleren.lxanything.util.AnythingApi.publishHelp(his, 0, 31.23, 121.47, "", "谁有打气筒", "", "", "", "", l));
		// The filter is the latest PopupWindow; its three-day button and then tv_filt apply the
		// choice and reload the list.
		Apps.inTab(his, "TAG2", "top_filter").performClick();
		PopupWindow filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		filter.getContentView().findViewById(R.id.three_days_Btn).performClick();
		filter.getContentView().findViewById(R.id.tv_filt).performClick();
		Screens.idle(100);
		ListView posts = Apps.inTab(his, "TAG2", "list_post");
		Screens.waitFor(() -> Apps.rows(posts).contains("谁借我梯子"), 20000);
		assertTrue(Apps.rows(posts), Apps.rows(posts).contains("谁借我梯子") && Apps.rows(posts).contains("谁能帮我搬家"));
		Apps.inTab(his, "TAG2", "top_filter").performClick();
		// The popup's content is taken from the window that was obtained the first time.
		filter.getContentView().findViewById(R.id.nearby_Btn).performClick();
		filter.getContentView().findViewById(R.id.tv_filt).performClick();
		Screens.idle(100);
		// Both conditions are waited for together, because the old rows can still hold the far
		// post until the reload arrives.
		Screens.waitFor(() -> Apps.rows(posts).contains("谁借我梯子") && !Apps.rows(posts).contains("谁有打气筒"), 20000);
		assertTrue(Apps.rows(posts), Apps.rows(posts).contains("谁借我梯子") && !Apps.rows(posts).contains("谁有打气筒"));
	}

	/** Mistakes the screens refuse with their own words: an empty introduction, an empty post. */
	@Test
	public void emptyIntroductionAndEmptyPostAreRefused() {
		Activity anything = Apps.open(main, 35, AnyThingMainAct.class);
		Screens.click(anything, "m_rl_tab4");
		Screens.click(anything, "btn_identity");
		Activity identity = Screens.next(anything);
		// Sending with no introduction typed is refused at once with a toast, and the screen stays
		// open.
		Screens.tapTopBar(identity, 4);
		assertEquals("请介绍下自己", Screens.latestToast());
		assertTrue(!identity.isFinishing());

		Screens.click(anything, "m_rl_tab2");
		Screens.click(anything, "iv_icon_function");
		Activity post = Screens.next(anything);
		// A text of spaces only is refused like an empty one, and the post screen stays open.
		Screens.type(post, "edit_things", "   ");
		Screens.tapTopBar(post, 4);
		assertEquals("请说说需要什么帮助", Screens.latestToast());
		assertTrue(!post.isFinishing());
	}
}
