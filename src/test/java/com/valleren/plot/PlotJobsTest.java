package com.valleren.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.valleren.contact.Contacts;
import com.valleren.feed.Comment;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.happyplot.ActivityCreateAct;
import com.valleren.lx.happyplot.ActivitySelectAct;
import com.valleren.lx.happyplot.CommentAct;
import com.valleren.lx.happyplot.PlotCommentListAct;
import com.valleren.lx.happyplot.PlotCrewList;
import com.valleren.lx.happyplot.PlotDataUtil;
import com.valleren.lx.happyplot.PlotDetailAct;
import com.valleren.lx.happyplot.PlotMainAct;
import com.valleren.lx.happyplot.PlotMyActivityAct;
import com.valleren.lx.happyplot.PlotMyCollectAct;
import com.valleren.lx.happyplot.PlotSearchAct;
import com.valleren.lx.happyplot.PlotShout;
import com.valleren.lx.happyplot.PlotShoutApi;
import com.valleren.queen.QueenJobsTest;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.PlotEndpoints;
import com.valleren.view.DateTimePickerDialog;
import com.valleren.view.NumberPicker;
import com.valleren.view.TopBar;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The happy plot's jobs, from the app entry that opens PlotMainAct. */
@RunWith(RobolectricTestRunner.class)
public class PlotJobsTest {
	private Activity main;
	private String mobile;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		mobile = Screens.newMobile();
		main = Screens.loginToMain(mobile, "secret88");
	}

	@After
	public void stopServices() {
		Services.stopAll();
	}

	/**
	 * The plot opens as the app centre opens an entry of the server's app list, by its class name;
	 * with no community chosen yet it opens the community search at once.
	 */
	static Activity openPlot(Activity from) throws Exception {
		LXApp app = LXApp.LXAppManage(new JSONObject("{\"id\":9901,\"title\":\"开心部落\",\"type\":1,\"needLogin\":true,"
				+ "\"className\":\"com.valleren.lx.happyplot.PlotMainAct\"}"));
		AppConfig.openApp(from, app, 0L);
		Activity plot = Screens.next(from);
		assertNotNull("the app entry opens no screen", plot);
		assertEquals(PlotMainAct.class, plot.getClass());
		return plot;
	}

	/** Searches a community by its name on the search screen and picks it. */
	static void chooseCommunity(Activity search, String name) {
		assertEquals(PlotSearchAct.class, search.getClass());
		ListView list = Screens.view(search, "listView");
		// the screen opens with a search of its own; its late answer would replace the typed one's
		assertTrue("the opening search is not answered", Screens.waitFor(() -> searchAnswered(list), 20000));
		Screens.type(search, "EditText_Search", name);
		assertTrue("no community found", Screens.waitFor(() -> rowWith(list, name) >= 0, 20000));
		list.performItemClick(null, rowWith(list, name), 0);
		Screens.idle(200);
		assertTrue(search.isFinishing());
	}

	/** Whether the search list holds an answer: until the first one, its rows are no list at all. */
	static boolean searchAnswered(ListView list) {
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		try {
			rows.getItem(0);
		} catch (NullPointerException e) {
			return false;
		} catch (IndexOutOfBoundsException e) {
			return true;
		}
		return true;
	}

	/** The list position of the row whose item (a PlotShout) has this name or topic, or -1. */
	static int rowWith(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof PlotShout
					&& (text.equals(((PlotShout) item).getSearchName()) || text.equals(((PlotShout) item).getTopic()))) {
				return i;
			}
		}
		return -1;
	}

	/** Whether a list item (a comment) has this content. */
	static boolean listHolds(ListView list, String content) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Comment && content.equals(((Comment) adapter.getItem(i)).getContent())) {
				return true;
			}
		}
		return false;
	}

	static void tab(Activity plot, int index) {
		TabHost tabs = plot.findViewById(android.R.id.tabhost);
		tabs.getTabWidget().getChildTabViewAt(index).performClick();
		Screens.idle(300);
	}

	/** The main screen's activity, feed, message and myself tabs, once a community is chosen. */
	@Test
	public void mainScreenAndItsTabs() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "阳光小区");
		assertTrue("the activity tab takes the community's name", Screens.waitFor(() -> Screens.shows(plot, "阳光小区"), 5000));

		tab(plot, 1);
		Screens.tapTopBar(plot, 4);
		assertTrue("no check-in in the feed", Screens.waitFor(() -> Screens.shows(plot, "我来\"阳光小区\"小区报到啦！"), 20000));
		assertEquals("冒泡成功", Screens.latestToast());

		tab(plot, 3);
		assertNotNull("no message list", plot.findViewById(plot.getResources().getIdentifier("listView1", "id", plot.getPackageName())));

		tab(plot, 4);
		assertEquals("当前小区：阳光小区", Screens.<TextView>view(plot, "tv_plot").getText().toString());
		assertTrue(Screens.waitFor(() -> "0".equals(Screens.<TextView>view(plot, "tv_my_activity_count").getText().toString()), 5000));

		// The feed shows a check-in at once from the app's own copy; reopened, it shows the server's.
		Activity again = openPlot(main);
		tab(again, 1);
		assertTrue("the server keeps no check-in", Screens.waitFor(() -> Screens.shows(again, "我来\"阳光小区\"小区报到啦！"), 20000));

		// Another member joins 小明's activity, replies to it and rates it: his message tab lists the notices.
		long now = System.currentTimeMillis();
		long id = publish(again, "跳绳", now + 3600000L, now + 7200000L);
		long organiser = LXApplication.getInstance().getAccountId();
		Activity other = Accounts.switchTo(main, Screens.newMobile());
		assertEquals(1, Screens.call(l -> PlotShoutApi.signUp(other, id, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> PlotShoutApi.submitComment(other, organiser, 9901, id, 0, "跳绳", "我带绳子", l)).optInt("s"));
		assertEquals(1, Screens.call(l -> PlotShoutApi.submitComment(other, organiser, 20002, id, 5, "跳绳", "玩得开心", l)).optInt("s"));
		Activity his = Screens.login(Screens.logout(other), mobile, "secret88");
		Contacts.awaitPush();
		// The tab lists what the app held when it opened (a notice pushed before the app listened comes
		// again later): a user who misses one goes back and opens the tab again.
		String shown = "";
		for (int tries = 0; tries < 3 && !listsNotices(shown); tries++) {
			Activity plotAgain = openPlot(his);
			tab(plotAgain, 3);
			ListView notices = Screens.view(plotAgain, "listView1");
			Screens.waitFor(() -> listsNotices(QueenJobsTest.rows(notices)), 7000);
			shown = QueenJobsTest.rows(notices);
			plotAgain.finish();
		}
		assertTrue(shown, listsNotices(shown));
	}

	/** Whether the message tab's rows hold the notices of 小红's join, reply and rating. */
	private static boolean listsNotices(String rows) {
		return rows.contains("小红 参加了你的活动“跳绳”") && rows.contains("小红 回复了你的活动“跳绳”：我带绳子")
				&& rows.contains("小红 给你的活动“跳绳”打了5星：玩得开心");
	}

	/** Sets a date and time picker (DateTimePickerDialog) to the given time and confirms it. */
	static void pickTime(Activity activity, Calendar time) {
		Dialog picker = ShadowDialog.getLatestDialog();
		String[] pickers = { "numberPicker_year", "numberPicker_month", "numberPicker_day", "numberPicker_hour", "numberPicker_minute" };
		int[] values = { time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
				time.get(Calendar.HOUR_OF_DAY), 0 };
		for (int i = 0; i < pickers.length; i++) {
			NumberPicker wheel = picker.findViewById(activity.getResources().getIdentifier(pickers[i], "id", activity.getPackageName()));
			wheel.setValue(values[i]);
		}
		picker.findViewById(activity.getResources().getIdentifier("date_select_button_right", "id", activity.getPackageName())).performClick();
		Screens.idle(100);
	}

	/** The plot's "+" opens the age groups; the first (青少年) opens its activity kinds. */
	static Activity openKinds(Activity plot) {
		Screens.click(plot, "tv_tab_middle");
		GridView ages = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(plot.getResources().getIdentifier("grid", "id", plot.getPackageName()));
		ages.performItemClick(null, 0, 0);
		Activity kinds = Screens.next(plot);
		assertEquals(ActivitySelectAct.class, kinds.getClass());
		return kinds;
	}

	/** The first kind of the list (篮球) opens its activity form. */
	static Activity openForm(Activity kinds) {
		ListView kindList = Screens.view(kinds, "listView");
		kindList.performItemClick(null, kindList.getHeaderViewsCount(), 0);
		Activity form = Screens.next(kinds);
		assertEquals(ActivityCreateAct.class, form.getClass());
		return form;
	}

	/**
	 * The plot's "+" opens the age groups, one of them its activity kinds, a kind the form
	 * of an activity: its time, its place (booked, with an address) and how many may join.
	 */
	@Test
	public void createActivityWithPlaceAndKind() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "春风小区");
		Activity kinds = openKinds(plot);
		Activity form = openForm(kinds);
		assertEquals("篮球", Screens.<TextView>view(form, "et_title").getText().toString());

		Screens.tapTopBar(form, 4);
		assertEquals("请设置开始时间", Screens.latestToast());

		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, 1);
		Screens.click(form, "ll_time_start");
		pickTime(form, start);
		start.add(Calendar.DAY_OF_MONTH, 1);
		Screens.click(form, "ll_time_end");
		pickTime(form, start);
		Screens.view(form, "rb_set_position").performClick();
		Screens.type(form, "et_position", "社区篮球场");
		Screens.shownText(form.getWindow().getDecorView(), "8人").performClick();
		Screens.tapTopBar(form, 4);

		assertTrue("not published; toast: " + Screens.latestToast(), Screens.waitFor(form::isFinishing, 20000));
		assertEquals("发布成功", Screens.latestToast());
		assertTrue("the kind list stays", Screens.waitFor(kinds::isFinishing, 5000));
		Field picker = DateTimePickerDialog.class.getDeclaredField("activity");
		picker.setAccessible(true);
		assertNotSame("the time picker keeps the closed form", form, picker.get(null));
		String held = PlotEndpoints.activitiesSeenBy(LXApplication.getInstance().getAccountId()).toString();
		assertTrue(held, held.contains("\"topic\":\"篮球\"") && held.contains("\"xiaoqu_didian\":\"社区篮球场\"")
				&& held.contains("\"xiaoqu_maxren\":8") && held.contains("\"xiaoqu_changdi\":1"));
		ListView list = Screens.view(plot, "listView");
		assertTrue("the activity list shows no new activity", Screens.waitFor(() -> rowWith(list, "篮球") >= 0, 5000));
	}

	/** Publishes an activity of the chosen community through the app's own call; returns its id. */
	static long publish(Activity activity, String topic, long start, long end) throws Exception {
		return publish(activity, topic, start, end, 0);
	}

	/** Publishes an activity that at most maxNum may join (0: any number). */
	static long publish(Activity activity, String topic, long start, long end, int maxNum) throws Exception {
		PlotShout shout = new PlotShout();
		shout.setMaxNum(maxNum);
		shout.setSearchPlotId(PlotDataUtil.getPlotXid(activity, 0));
		shout.setTopic(topic);
		shout.setStartTime(start);
		shout.setEndTime(end);
		shout.setExtJson("{}");
		JSONObject answer = Screens.call(l -> PlotShoutApi.sendOShoutEvent(activity, shout, l));
		assertEquals(1, answer.optInt("s"));
		return answer.optLong("id");
	}

	/** Picks a state in the activity list's filter (top bar "筛选"): 0 all, 1 going on, 2 to come. */
	static void filterByState(Activity plot, int state) {
		Screens.tapTopBar(plot, 4);
		GridView states = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(plot.getResources().getIdentifier("gv_status", "id", plot.getPackageName()));
		states.performItemClick(null, state, state);
		Screens.idle(200);
	}

	/**
	 * The community search finds communities by name, and the community's activity list
	 * shows its activities, by state as its filter picks.
	 */
	@Test
	public void searchCommunitiesAndListActivities() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "阳光小区");
		long now = System.currentTimeMillis();
		publish(plot, "晨练", now - 7200000L, now - 3600000L);
		publish(plot, "羽毛球", now + 3600000L, now + 7200000L);

		ListView list = Screens.view(plot, "listView");
		filterByState(plot, 2);
		// the filter's answer replaces the list, which an earlier load may have filled with both
		assertTrue("no activity to come, or an ended one among them",
				Screens.waitFor(() -> rowWith(list, "羽毛球") >= 0 && rowWith(list, "晨练") < 0, 20000));
		filterByState(plot, 0);
		assertTrue("not every activity", Screens.waitFor(() -> rowWith(list, "羽毛球") >= 0 && rowWith(list, "晨练") >= 0, 20000));

		Screens.click(plot, "topbar_title");
		Activity search = Screens.next(plot);
		assertEquals(PlotSearchAct.class, search.getClass());
		ListView found = Screens.view(search, "listView");
		// Each edit sends a search, and the answer handled last fills the list: the test waits for
		// each answer (the first load lists the known communities; only a search for "小区" offers
		// that name itself) before it types again.
		assertTrue("the known communities are not listed", Screens.waitFor(() -> rowWith(found, "阳光小区") >= 0, 20000));
		Screens.type(search, "EditText_Search", "小区");
		assertTrue("the community is not found",
				Screens.waitFor(() -> rowWith(found, "阳光小区") >= 0 && rowWith(found, "小区") >= 0, 20000));
		Screens.type(search, "EditText_Search", "春风");
		assertTrue(Screens.waitFor(() -> rowWith(found, "春风") >= 0, 20000));
		assertEquals(-1, rowWith(found, "阳光小区"));
	}

	/** Opens the detail of the activity of this topic from the community's activity list. */
	static Activity openDetail(Activity plot, String topic) {
		ListView list = Screens.view(plot, "listView");
		assertTrue("the list shows no " + topic, Screens.waitFor(() -> rowWith(list, topic) >= 0, 20000));
		list.performItemClick(null, rowWith(list, topic), 0);
		Activity detail = Screens.next(plot);
		assertEquals(PlotDetailAct.class, detail.getClass());
		assertTrue("the detail shows no activity", Screens.waitFor(() -> Screens.shows(detail, topic + "（"), 20000));
		return detail;
	}

	/**
	 * An activity's detail takes a reply (an empty one is refused), and opens the list of
	 * its ratings and the list of those who joined; the organiser's reply to a member's comment
	 * goes to that member.
	 */
	@Test
	public void detailTakesRepliesAndOpensCommentsAndCrew() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "桃园小区");
		long now = System.currentTimeMillis();
		long id = publish(plot, "象棋", now + 3600000L, now + 7200000L);
		for (int i = 0; i < 20; i++) {
			String words = "第" + i + "条";
			Screens.call(l -> PlotShoutApi.submitComment(plot, 0, 9901, id, 0, "象棋", words, l));
		}
		filterByState(plot, 0);
		Activity detail = openDetail(plot, "象棋");
		// the 20 replies fill the first page; scrolled to its end, the list asks for the next (none)
		assertTrue(Screens.waitFor(() -> listHolds(Screens.view(detail, "list"), "第0条"), 20000));
		scrollToEnd(Screens.view(detail, "list"));
		assertTrue(Screens.waitFor(() -> "没有更多评论...".equals(Screens.latestToast()), 20000));

		Screens.click(detail, "btn_send_reply");
		assertEquals("说点什么吧！~", Screens.latestToast());
		Screens.type(detail, "reply_text", "我带棋盘");
		Screens.click(detail, "btn_send_reply");
		assertTrue("the reply is not sent; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> "回复成功".equals(Screens.latestToast()), 20000));
		ListView comments = Screens.view(detail, "list");
		assertTrue("the detail lists no reply", Screens.waitFor(() -> listHolds(comments, "我带棋盘"), 20000));

		Screens.click(detail, "rl_comment_number_container");
		Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(PlotCommentListAct.class.getName(), opened.getComponent().getClassName());
		// turned (recreated), the list keeps one comment receiver
		Activity ratings = Robolectric.buildActivity(PlotCommentListAct.class, opened).setup().recreate().get();
		assertEquals(1, Screens.receiversRegistered("com.valleren.lx.happyplot.CommentSuccessReceiver"));
		ratings.onBackPressed();
		Screens.click(detail, "rl_joined_crew");
		Activity crew = Screens.next(detail);
		assertEquals(PlotCrewList.class, crew.getClass());
		assertTrue("the organizer is not in the crew", Screens.waitFor(() -> Screens.shows(crew, "小明"), 5000));

		Activity other = Accounts.switchTo(main, Screens.newMobile());
		long member = LXApplication.getInstance().getAccountId();
		Activity asked = openDetail(openPlot(other), "象棋");
		Screens.type(asked, "reply_text", "几点开始");
		Screens.click(asked, "btn_send_reply");
		assertTrue("the member's reply is not listed", Screens.waitFor(() -> listHolds(Screens.view(asked, "list"), "几点开始"), 20000));
		Activity answered = openDetail(openPlot(Screens.login(Screens.logout(other), mobile, "secret88")), "象棋");
		ListView list = Screens.view(answered, "list");
		assertTrue(Screens.waitFor(() -> commentRow(list, "几点开始") >= 0, 20000));
		list.performItemClick(null, commentRow(list, "几点开始"), 0);
		Screens.type(answered, "reply_text", "下午两点");
		Screens.click(answered, "btn_send_reply");
		assertTrue("the answer does not go to the member", Screens.waitFor(() -> commentRow(list, "下午两点") >= 0
				&& ((Comment) list.getAdapter().getItem(commentRow(list, "下午两点"))).getReceiverAccid() == member, 20000));
	}

	/** Scrolls the list to its last row (the footer below it shows) and lets it come to rest, as a user's fling does. */
	static void scrollToEnd(ListView list) throws Exception {
		list.setSelection(list.getCount() - 2);
		Screens.idle(100);
		Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
		listener.setAccessible(true);
		((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The list position of the comment with this content, or -1. */
	static int commentRow(ListView list, String content) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Comment && content.equals(((Comment) adapter.getItem(i)).getContent())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The myself tab counts the user's activities and opens its activity list and its
	 * collection list (the app collects none: it stays empty), each with its state filter.
	 */
	@Test
	public void myActivitiesAndMyCollections() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "绿地小区");
		long now = System.currentTimeMillis();
		publish(plot, "郊游", now + 3600000L, now + 7200000L);

		tab(plot, 4);
		assertTrue("no count of my activities",
				Screens.waitFor(() -> "1".equals(Screens.<TextView>view(plot, "tv_my_activity_count").getText().toString()), 20000));
		assertEquals("the collection count", "0", Screens.<TextView>view(plot, "tv_my_collect_count").getText().toString());
		Screens.click(plot, "ll_my_activity");
		Activity mine = Screens.next(plot);
		assertEquals(PlotMyActivityAct.class, mine.getClass());
		ListView myList = Screens.view(mine, "listView");
		assertTrue("my activity is not listed", Screens.waitFor(() -> rowWith(myList, "郊游") >= 0, 20000));
		filterByState(mine, 1);
		assertTrue("an activity to come among those going on", Screens.waitFor(() -> rowWith(myList, "郊游") < 0, 20000));

		Screens.click(plot, "ll_my_collect");
		Activity collected = Screens.next(plot);
		assertEquals(PlotMyCollectAct.class, collected.getClass());
		ListView collectedList = Screens.view(collected, "listView");
		TextView loaded = Screens.view(collected, "head_tipsTextView");
		assertTrue("the collection list does not load", Screens.waitFor(() -> "刷新完成".equals(loaded.getText().toString()), 20000));
		assertEquals("an activity not collected is listed", collectedList.getHeaderViewsCount() + collectedList.getFooterViewsCount(),
				collectedList.getAdapter().getCount());
		Screens.tapTopBar(collected, 4);
		PopupWindow states = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = states.getContentView().findViewById(collected.getResources().getIdentifier("gv_status", "id", collected.getPackageName()));
		grid.performItemClick(null, 1, 1);
		Screens.idle(200);
		assertTrue("the state filter stays open", !states.isShowing());
		assertEquals(0, Screens.<ListView>view(collected, "listView").getAdapter().getCount()
				- Screens.<ListView>view(collected, "listView").getHeaderViewsCount()
				- Screens.<ListView>view(collected, "listView").getFooterViewsCount());
	}

	/**
	 * The rules of joining and rating: a full activity is refused before any call; another's
	 * activity is joined once; one who joined rates it once (a second rating is refused), and the
	 * rating shows in its list.
	 */
	@Test
	public void joinOnceAndRateOnce() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "和平小区");
		long now = System.currentTimeMillis();
		publish(plot, "台球", now + 3600000L, now + 7200000L, 1);
		publish(plot, "麻将", now + 3600000L, now + 7200000L, 4);

		Activity other = Accounts.switchTo(main, Screens.newMobile());
		// The chosen community is kept on the device, for any account (PlotDataUtil).
		Activity otherPlot = openPlot(other);
		assertTrue(Screens.waitFor(() -> Screens.shows(otherPlot, "和平小区"), 5000));
		Activity full = openDetail(otherPlot, "台球");
		Screens.click(full, "btn_join_act");
		assertEquals("该活动已满员，去看看别的活动吧", Screens.latestToast());
		full.onBackPressed();

		Activity detail = openDetail(otherPlot, "麻将");
		Screens.click(detail, "btn_join_act");
		assertTrue("not joined; toast: " + Screens.latestToast(), Screens.waitFor(() -> Screens.shows(detail, "已参加"), 20000));
		Screens.click(detail, "btn_join_act");
		assertEquals("已参加活动", Screens.latestToast());

		Screens.click(detail, "rl_comment_number_container");
		Activity ratings = Screens.next(detail);
		assertTrue("no rating allowed yet", Screens.waitFor(() -> Screens.<TopBar>view(ratings, "topbar").getButtonLayout(4)
				.getVisibility() == View.VISIBLE, 5000));
		Screens.tapTopBar(ratings, 4);
		Activity rate = Screens.next(ratings);
		assertEquals(CommentAct.class, rate.getClass());
		Screens.type(rate, "et_comment", "人多热闹");
		Screens.tapTopBar(rate, 4);
		assertTrue("not rated; toast: " + Screens.latestToast(), Screens.waitFor(rate::isFinishing, 20000));
		ListView rated = Screens.view(ratings, "listView");
		assertTrue("the rating is not listed", Screens.waitFor(() -> rated.getAdapter().getCount() > rated.getHeaderViewsCount()
				+ rated.getFooterViewsCount(), 20000));
		ratings.onBackPressed();

		Screens.click(detail, "rl_comment_number_container");
		Activity again = Screens.next(detail);
		ListView reloaded = Screens.view(again, "listView");
		assertTrue(Screens.waitFor(() -> reloaded.getAdapter().getCount() > reloaded.getHeaderViewsCount()
				+ reloaded.getFooterViewsCount(), 20000));
		Screens.tapTopBar(again, 4);
		assertEquals("您已经打过分了哦！", Screens.latestToast());
		again.onBackPressed();
	}

	/**
	 * The form's checks, each before anything is sent: a topic of more than 15 characters, an end
	 * before the start, a booked place without its address, and no choice of how many may join.
	 */
	@Test
	public void activityFormRefusesWhatItChecks() throws Exception {
		Activity plot = openPlot(main);
		chooseCommunity(Screens.next(plot), "春风小区");
		Activity form = openForm(openKinds(plot));
		Screens.type(form, "et_title", "一二三四五六七八九十一二三四五六");
		Screens.tapTopBar(form, 4);
		assertEquals("最多输入15字的活动主题", Screens.latestToast());
		Screens.type(form, "et_title", "篮球赛");
		Calendar time = Calendar.getInstance();
		time.add(Calendar.DAY_OF_MONTH, 2);
		Screens.click(form, "ll_time_start");
		pickTime(form, time);
		time.add(Calendar.DAY_OF_MONTH, -1);
		Screens.click(form, "ll_time_end");
		pickTime(form, time);
		Screens.tapTopBar(form, 4);
		assertEquals("结束时间小于开始时间", Screens.latestToast());
		time.add(Calendar.DAY_OF_MONTH, 2);
		Screens.click(form, "ll_time_end");
		pickTime(form, time);
		Screens.view(form, "rb_set_position").performClick();
		Screens.tapTopBar(form, 4);
		assertEquals("请输入活动地点", Screens.latestToast());
		Screens.type(form, "et_position", "体育馆");
		Screens.tapTopBar(form, 4);
		assertEquals("请选择人数", Screens.latestToast());
		assertTrue(!form.isFinishing());
	}
}
