package com.valleren.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.scene.ui.ScCheckApplyActivity;
import com.valleren.lx.scene.ui.ScDynamicDetailActivity;
import com.valleren.lx.scene.ui.ScGiftHistoryActivity;
import com.valleren.lx.scene.ui.ScProfileActivity;
import com.valleren.lx.scene.ui.ScRankingActivity;
import com.valleren.lx.scene.ui.ScSettingActivity;
import com.valleren.lx.scene.ui.ScVotePublishActivity;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.SceneEndpoints;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the scene app, each from where the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
	@Before
	public void start() {
		Screens.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	private static String newTitle(String name) {
		return name + System.nanoTime() % 100000;
	}

	/** The main screen's tabs show the newest dynamics, the recommended ones with the ranking, and one's own. */
	@Test
	public void mainScreenShowsNewestRecommendedAndOwn() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		String title = newTitle("篮球");
		Scenes.create(main, title, "周末一起打球");
		Activity scene = Scenes.openScene(main, title);
		Scenes.publish(scene, SceneEndpoints.sceneAppOf(title), "第一条动态", null);
		Activity detail = Scenes.openDynamic(scene, "第一条动态");
		Screens.click(detail, "queen_btn_praise_group");
		assertTrue(Screens.waitFor(() -> Screens.joinedTexts(Screens.view(detail, "queen_btn_praise")).contains("1"), 5000));
		detail.finish();

		Screens.click(scene, "sc_main_tab_rec");
		assertTrue("the recommended tab shows no praised dynamic", Screens.waitFor(() -> Scenes.shows(scene, "第一条动态"), 10000));
		assertTrue(Screens.waitFor(() -> Scenes.shows(scene, "人气榜：小明"), 5000));
		assertTrue(Scenes.shows(scene, title));
		Screens.click(scene, "sc_main_tab_new");
		assertTrue("the newest tab shows no dynamic", Screens.waitFor(() -> Scenes.shows(scene, "第一条动态"), 10000));
		Screens.click(scene, "sc_main_tab_mine");
		// The member's page as loaded: the cost in the scene (none: no gift is ever paid) and the follows (none).
		assertTrue("the own tab shows no profile", Screens.waitFor(() -> Scenes.shows(scene, "在本场景的花费：|0|")
				&& Scenes.shows(scene, "我的关注|0|"), 10000));
		assertTrue(Scenes.shows(scene, "小明"));
	}

	/** A scene is created on the platform's page and listed there; one without a picture is refused. */
	@Test
	public void createScene() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		String title = newTitle("篮球");
		Activity page = Scenes.openPlatform(main);
		Activity create = Scenes.openCreate(page);
		Screens.type(create, "edit_custom_name", "没有图片的情景");
		Screens.tapTopBar(create, 4);
		assertEquals("请选择情景图片", Screens.latestToast());
		assertFalse(create.isFinishing());
		assertEquals(0, SceneEndpoints.sceneAppOf("没有图片的情景"));
		create.finish();

		Scenes.create(main, title, "周末一起打球");
		assertNotEquals(0, SceneEndpoints.sceneAppOf(title));
		Activity scene = Scenes.openScene(main, title);
		Screens.click(scene, "sc_main_tab_rec");
		assertTrue(Screens.waitFor(() -> Scenes.shows(scene, title), 5000));
	}

	/** A dynamic with text and a picture is posted; the lists and its detail show both. Nothing written is refused; a gift dynamic, while the scene sells no gifts, is not published. */
	@Test
	public void postDynamicWithPicture() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		String title = newTitle("摄影");
		Scenes.create(main, title, "拍照的人");
		Activity scene = Scenes.openScene(main, title);
		int app = SceneEndpoints.sceneAppOf(title);

		Scenes.forget(scene);
		Screens.click(scene, "iv_trend");
		if (shadowOf(scene).peekNextStartedActivityForResult() == null) {
			Scenes.chooseInMenu("发布动态");
		}
		Activity empty = Scenes.nextForResult(scene, new Intent[1]);
		Scenes.tapRight(empty);
		assertEquals("说点什么吧", Screens.latestToast());
		assertFalse(empty.isFinishing());
		// A dynamic unlocked by a gift, in a scene that sells none (the gifts load empty): 发布 publishes nothing.
		Screens.<com.valleren.lx.servant.common.view.WordCountEditText>view(empty, "word_count_edit_text").getEditText().setText("送礼才能看");
		Scenes.tapRight(empty);
		Activity type = Scenes.nextForResult(empty, new Intent[1]);
		assertTrue("the gifts do not load", Screens.waitFor(() -> Screens.<android.widget.GridView>view(type, "gift_group").getAdapter() != null, 10000));
		Screens.click(type, "gift_dynamic_item");
		Scenes.tapRight(type);
		assertFalse(type.isFinishing());
		assertFalse(SceneEndpoints.textsOf(app).contains("送礼才能看"));
		type.finish();
		empty.finish();

		Scenes.publish(scene, app, "湖边的日落", Scenes.picture(java.awt.Color.ORANGE));
		assertTrue(SceneEndpoints.contentOf(app, "湖边的日落").contains("/upload/"));
		assertTrue("one's own dynamics show no new dynamic", Screens.waitFor(() -> Scenes.shows(scene, "湖边的日落"), 10000));
		Activity detail = Scenes.openDynamic(scene, "湖边的日落");
		assertEquals(ScDynamicDetailActivity.class, detail.getClass());
		assertTrue(Screens.waitFor(() -> Scenes.shows(detail, "湖边的日落"), 5000));
		ImageView picture = Screens.view(detail, "sc_detail_image");
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertTrue("the detail shows no picture", Screens.waitFor(() -> picture.getDrawable() != null, 10000));
	}

	/** A dynamic is praised and commented; its praise list shows the praise. An empty comment is refused. */
	@Test
	public void commentAndPraise() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		String title = newTitle("读书");
		Scenes.create(main, title, "每周一本书");
		Activity scene = Scenes.openScene(main, title);
		int app = SceneEndpoints.sceneAppOf(title);
		Scenes.publish(scene, app, "在读三体", null);
		Activity detail = Scenes.openDynamic(scene, "在读三体");
		// its comment list loads first (no comment yet: its empty picture)
		assertTrue(Screens.waitFor(() -> Screens.view(detail, "sc_detail_empty").getVisibility() == View.VISIBLE, 10000));

		Screens.click(detail, "queen_btn_praise_group");
		assertTrue(Screens.waitFor(() -> SceneEndpoints.praisesOf(app, "在读三体") == 1, 5000));
		Screens.click(detail, "queen_btn_comment_group");
		Screens.click(detail, "btn_send_reply");
		assertEquals("说点什么吧！~", Screens.latestToast());
		Screens.<EditText>view(detail, "reply_text").setText("好书");
		Screens.click(detail, "btn_send_reply");
		// In the comment list (the comment bar keeps the sent text, so the screen shows it anyway).
		ListView list = ((PullToRefreshListView) Screens.view(detail, "sc_id_comment_list")).getRefreshableView();
		assertTrue("the comment is not shown", Screens.waitFor(() -> Scenes.rowOf(list, "好书") >= 0, 10000));
		assertTrue("the comment did not reach the server",
				Screens.waitFor(() -> SceneEndpoints.commentsOf(app, "在读三体").size() == 1, 10000));
		assertEquals("好书", SceneEndpoints.commentsOf(app, "在读三体").get(0));

		Screens.click(detail, "sc_detail_tab_praise");
		assertTrue("the praise list shows no praise", Screens.waitFor(() -> Scenes.rowOf(list, "赞了这条动态") >= 0, 10000));
		assertTrue(Scenes.rowOf(list, "好书") < 0);

		// Opened again, the detail's 评论 tab (the comments by time, which it opens on) loads the comment.
		detail.finish();
		Activity again = Scenes.openDynamic(scene, "在读三体");
		ListView comments = ((PullToRefreshListView) Screens.view(again, "sc_id_comment_list")).getRefreshableView();
		assertTrue("the 评论 tab loads no comment", Screens.waitFor(() -> Scenes.rowOf(comments, "好书") >= 0, 10000));
	}

	/** A vote is published in scene 1 (its publish button's menu) and voted on; a vote with one option is refused. */
	@Test
	public void publishVoteAndVote() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		Activity scene = Scenes.openSceneOne(main);
		String question = "周末去哪" + System.nanoTime() % 1000;

		Scenes.forget(scene);
		Screens.click(scene, "iv_trend");
		Scenes.chooseInMenu("发起投票");
		Intent[] request = new Intent[1];
		Activity vote = Scenes.nextForResult(scene, request);
		assertEquals(ScVotePublishActivity.class, vote.getClass());
		Screens.<com.valleren.lx.servant.common.view.WordCountEditText>view(vote, "sc_vote_title").getEditText().setText(question);
		Scenes.option(vote, "sc_vote_opt_0", "爬山");
		Scenes.tapRight(vote);
		assertEquals("请填写两个选项", Screens.latestToast());
		Scenes.option(vote, "sc_vote_opt_1", "看海");
		Scenes.tapRight(vote);
		Scenes.returnResult(scene, request[0], vote);
		assertTrue("one's own dynamics show no vote", Screens.waitFor(() -> Scenes.shows(scene, question), 10000));

		Activity detail = Scenes.openDynamic(scene, question);
		assertTrue(Screens.waitFor(() -> Scenes.shows(detail, "看海（0票）"), 5000));
		Screens.click(detail, "sc_detail_vote_1");
		assertTrue("the vote is not counted", Screens.waitFor(() -> Scenes.shows(detail, "看海（1票） ✓"), 10000));
		assertTrue(Scenes.shows(detail, "爬山（0票）"));
	}

	/** The scene ranking (from the recommended tab's top bar) lists the members by its boards; the praised member leads the popularity board. */
	@Test
	public void sceneRanking() throws Exception {
		String ownerMobile = Screens.newMobile();
		Activity main = Screens.loginToMain(ownerMobile, "secret88");
		String title = newTitle("跑步");
		Scenes.create(main, title, "晨跑");
		Activity scene = Scenes.openScene(main, title);
		int app = SceneEndpoints.sceneAppOf(title);
		Scenes.publish(scene, app, "五公里", null);
		scene.finish();

		// Another member opens the scene and praises the owner's dynamic.
		String otherMobile = Screens.newMobile();
		Scenes.register(otherMobile, "小红");
		Activity other = Screens.login(Screens.logout(main), otherMobile, "secret88");
		Activity otherScene = Scenes.openScene(other, title);
		Screens.click(otherScene, "sc_main_tab_new");
		assertTrue(Screens.waitFor(() -> Scenes.shows(otherScene, "五公里"), 10000));
		Activity detail = Scenes.openDynamic(otherScene, "五公里");
		Screens.click(detail, "queen_btn_praise_group");
		assertTrue(Screens.waitFor(() -> SceneEndpoints.praisesOf(app, "五公里") == 1, 5000));
		detail.finish();

		Screens.click(otherScene, "sc_main_tab_rec");
		Screens.idle(500);
		Scenes.tapRight(otherScene);
		Activity ranking = Screens.next(otherScene);
		assertEquals(ScRankingActivity.class, ranking.getClass());
		ListView list = ((PullToRefreshListView) Screens.view(ranking, "sc_ranking_list")).getRefreshableView();
		// The first board (wealth) loads first; a late answer of it would replace the board chosen before.
		assertTrue("the ranking shows no board", Screens.waitFor(() -> Scenes.rowOf(list, "小明") >= 0, 10000));
		Screens.click(ranking, "third_tab");
		assertTrue("the popularity board shows no ranking", Screens.waitFor(() -> Scenes.shows(ranking, "1赞"), 10000));
		String rows = Screens.joinedTexts(list);
		assertTrue(rows, rows.indexOf("小明") < rows.indexOf("小红"));
		assertTrue(rows, rows.contains("1赞") && rows.contains("0赞"));
	}

	/**
	 * A gift for a dynamic's author goes through the host's gift screen, which refuses it for
	 * want of gold (the billing stand-in never pays); the dynamic's gift history shows none.
	 */
	@Test
	public void giftRefusedForWantOfGold() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		String title = newTitle("画画");
		Scenes.create(main, title, "水彩");
		Activity scene = Scenes.openScene(main, title);
		Scenes.publish(scene, SceneEndpoints.sceneAppOf(title), "一幅荷花", null);
		scene.finish();
		String otherMobile = Screens.newMobile();
		Scenes.register(otherMobile, "小红");
		Activity other = Screens.login(Screens.logout(main), otherMobile, "secret88");
		Activity otherScene = Scenes.openScene(other, title);
		Screens.click(otherScene, "sc_main_tab_new");
		assertTrue(Screens.waitFor(() -> Scenes.shows(otherScene, "一幅荷花"), 10000));
		Activity detail = Scenes.openDynamic(otherScene, "一幅荷花");

		Screens.click(detail, "queen_btn_gift_group");
		Activity history = Screens.next(detail);
		assertNotNull("送礼 opens no gift history", history);
		assertEquals(ScGiftHistoryActivity.class, history.getClass());
		Screens.click(history, "queen_send_gift");
		Activity send = Screens.next(history);
		assertNotNull("the history's 送礼 opens no gift screen", send);
		assertEquals(com.valleren.flower.SendGiftAct.class, send.getClass());
		assertTrue(Screens.waitFor(() -> Scenes.shows(send, "金币余额：0"), 10000));
		String answer = Scenes.sendFirstPaidGift(send);
		assertTrue(answer, answer.contains("你的账户余额不足，请充值后再赠送"));

		send.finish();
		ListView gifts = ((PullToRefreshListView) Screens.view(history, "gift_his_list")).getRefreshableView();
		// Loaded: the empty list's picture in place of the loading animation, and no gift.
		assertTrue("the gift history does not load", Screens.waitFor(() -> !(Screens.<ImageView>view(history, "emptyimgview").getDrawable()
				instanceof android.graphics.drawable.AnimationDrawable), 10000));
		assertEquals("a gift shows in the history", 0, gifts.getAdapter().getCount() - gifts.getHeaderViewsCount() - gifts.getFooterViewsCount());
	}

	/**
	 * A member without the right to publish applies (the publish button offers it);
	 * the owner gets the pushed notification, which opens the application through the dispatcher,
	 * and agrees: the stand-in approves the member. An application without a reason is refused.
	 */
	@Test
	public void applyAndCheckThroughThePushedNotification() throws Exception {
		String ownerMobile = Screens.newMobile();
		Activity main = Screens.loginToMain(ownerMobile, "secret88");
		long owner = LXApplication.getInstance().getAccountId();
		String title = newTitle("合唱");
		Scenes.create(main, title, "每周六排练");
		int app = SceneEndpoints.sceneAppOf(title);

		String memberMobile = Screens.newMobile();
		Scenes.register(memberMobile, "小红");
		Activity member = Screens.login(Screens.logout(main), memberMobile, "secret88");
		long memberId = LXApplication.getInstance().getAccountId();
		Activity scene = Scenes.openScene(member, title);
		// Not approved: the own tab shows no special column.
		Screens.click(scene, "sc_main_tab_mine");
		assertTrue(Screens.waitFor(() -> Scenes.shows(scene, "设置"), 5000));
		assertEquals(View.GONE, Screens.view(scene, "custom_group").getVisibility());
		Screens.click(scene, "iv_trend");
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(Screens.joinedTexts(prompt.getWindow().getDecorView()).contains("要申请吗"));
		prompt.findViewById(Scenes.id(scene, "button1")).performClick();
		Activity apply = Screens.next(scene);
		Scenes.tapRight(apply);
		assertEquals("请填写申请理由", Screens.latestToast());
		Screens.type(apply, "et_apply_reason", "我会唱男高音");
		Scenes.tapRight(apply);
		assertTrue("the application was not sent", Screens.waitFor(() -> SceneEndpoints.checkStatusOf(app, memberId) == 1, 10000));
		assertTrue(Screens.waitFor(apply::isFinishing, 5000));

		Activity ownerMain = Screens.login(Screens.logout(member), ownerMobile, "secret88");
		Services.startRequested();
		Notification pushed = Scenes.awaitNotification(ownerMain);
		Activity list = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		Screens.idle(1000);
		Activity dispatcher = Scenes.openNotification(list, "我会唱男高音");
		Activity check = Screens.next(dispatcher);
		assertNotNull("the dispatcher opens no application check", check);
		assertEquals(ScCheckApplyActivity.class, check.getClass());
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(Screens.joinedTexts(ask.getWindow().getDecorView()).contains("小红"));
		ask.findViewById(Scenes.id(check, "button1")).performClick();
		assertTrue("the application was not approved", Screens.waitFor(() -> SceneEndpoints.checkStatusOf(app, memberId) == 2, 10000));
		assertTrue(owner != memberId);
	}

	/** The scene's settings (from the own tab) show the scene and keep a switch; a member's profile opens from the ranking. */
	@Test
	public void settingsAndProfile() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		long me = LXApplication.getInstance().getAccountId();
		String title = newTitle("钓鱼");
		Scenes.create(main, title, "水库边");
		Activity scene = Scenes.openScene(main, title);
		int app = SceneEndpoints.sceneAppOf(title);
		Scenes.publish(scene, app, "钓到一条鲤鱼", null);

		Screens.click(scene, "sc_main_tab_mine");
		assertTrue(Screens.waitFor(() -> Scenes.shows(scene, "设置"), 5000));
		Screens.click(scene, "scene_setting_item");
		Activity settings = Screens.next(scene);
		assertEquals(ScSettingActivity.class, settings.getClass());
		assertTrue(Scenes.shows(settings, title));
		assertTrue(Scenes.shows(settings, "水库边"));
		Scenes.toggle(settings, "on_off_mess_remind");
		assertTrue("the setting is not kept", Screens.waitFor(() -> Integer.valueOf(2).equals(SceneEndpoints.settingOf(app, me, "pushDynamic")), 10000));
		settings.finish();

		Screens.click(scene, "sc_main_tab_rec");
		Screens.idle(500);
		Scenes.tapRight(scene);
		Activity ranking = Screens.next(scene);
		ListView list = ((PullToRefreshListView) Screens.view(ranking, "sc_ranking_list")).getRefreshableView();
		assertTrue(Screens.waitFor(() -> Scenes.rowOf(list, "小明") >= 0, 10000));
		list.getChildAt(Scenes.rowOf(list, "小明") - list.getFirstVisiblePosition()).performClick();
		Activity profile = Screens.next(ranking);
		assertNotNull("the ranking's row opens no profile", profile);
		assertEquals(ScProfileActivity.class, profile.getClass());
		assertTrue("the profile shows no dynamic", Screens.waitFor(() -> Scenes.shows(profile, "钓到一条鲤鱼"), 10000));
		assertTrue("the profile shows no counts", Screens.waitFor(() -> Scenes.shows(profile, "动态 1"), 10000));
		assertEquals("小明", Screens.<android.widget.TextView>view(profile, "sc_profile_name").getText().toString());
	}
}
