/*
 * Robolectric tests of the two places where a screen asks for a position. Before each test the
 * device is placed at 30.25,120.16. One test goes through the queen app to a trend post, searches
 * a place in SelectPosition and then clears it with 不显示位置. The other opens 吐槽论事 from the app
 * centre of the direct channel, opens a new shout's map (LocationActivity), and takes the place
 * the map names. Each picker's result is handed back to the asking screen with Media.returnResult.
 */
package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.activity.LocationActivity;
import com.valleren.activity.SelectPosition;
import com.valleren.contact.Contacts;
import com.valleren.lx.help.appcenter.AppClassifyFrag;
import com.valleren.lx.help.feed.CreateNewShoutAct;
import com.valleren.lx.help.feed.FeedMainAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A position picked where the program asks for one. */
@RunWith(RobolectricTestRunner.class)
public class PositionTest {
	@Before
	public void start() {
		Screens.startServer();
		// The position is set before any login, so the location the app reads after logging in is
		// this one.
		Contacts.placeDevice(30.25, 120.16);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** A queen's new trend (the queen app, lianxi://app_50): its 位置 row opens SelectPosition. */
	private static Activity queenTrendPost(Activity main) {
		// The queen app is opened through its lianxi link, which the app's own view action
		// handles.
		main.startActivity(new Intent("com.valleren.action.view", Uri.parse("lianxi://app_50")));
		Activity index = Screens.next(main);
		assertNotNull("the queen's index opens nothing", Screens.waitForStarted(index, 20000));
		Activity picker = Screens.next(index);
		AdapterView<?> grid = Screens.view(picker, "gridview");
		// The picker's first cell is chosen, taken with the top bar's right text, and the dialog
		// that follows is confirmed.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Screens.click(picker, "topbar_right_text");
		Media.dialogButton(picker, "button1");
		assertNotNull("the constellation opens nothing", Screens.waitForStarted(picker, 20000));
		Activity container = Screens.next(picker);
		// Sometimes one screen comes before QueenArriveActivity. In that case the test steps past
		// it.
		if (!container.getClass().getSimpleName().equals("QueenArriveActivity")) {
			container = Screens.next(container);
		}
		Screens.click(container, "topbar_button");
		Media.dialogChoice("文字");
		Activity post = Screens.next(container);
		// The post screen's class is checked by name, since this test does not import it.
		assertEquals("com.valleren.lx.queen.ui.TrendPostActivity", post.getClass().getName());
		return post;
	}

	/**
	 * The place search (SelectPosition): a keyword finds the place the map search gives, which the
	 * post takes; its 不显示位置 row takes it away.
	 */
	@Test
	public void placeSearchedForAQueenTrend() throws Exception {
		Activity main = Media.logIn(Media.register("小红", 2, "1995"));
		Activity post = queenTrendPost(main);
		Screens.click(post, "choose_address_item");
		Activity select = Screens.next(post);
		assertEquals(SelectPosition.class, select.getClass());
		ListView places = Screens.view(select, "listview");
		Screens.type(select, "et_search", "西湖");
		// The search answer arrives later, so the test waits for a row with 西湖. On failure it
		// prints the rows it did see.
		assertTrue(Media.rows(places), Screens.waitFor(() -> Media.rowWith(places, "西湖") >= 0, 10000));
		Media.clickRow(places, "西湖");
		Media.returnResult(post, select);
		String shown = Screens.<TextView>view(post, "choose_address").getText().toString();
		// The post's field may put text before the place, so only the end is compared.
		assertTrue(shown, shown.endsWith("西湖"));

		// 不显示位置 takes the place away again.
		Screens.click(post, "choose_address_item");
		select = Screens.next(post);
		// ll_no_address is the 不显示位置 row. Choosing it puts that text back in the post.
		Screens.click(select, "ll_no_address");
		Media.returnResult(post, select);
		assertEquals("不显示位置", Screens.<TextView>view(post, "choose_address").getText().toString());
	}

	/**
	 * The map (LocationActivity) where a new shout asks for its place: 吐槽论事, opened from the app
	 * centre of the direct channel. The map follows the device and names its centre; 确定 hands the
	 * place to the shout.
	 */
	@Test
	public void placeOnTheMapForAShout() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), Media.PASSWORD);
		Services.startRequested();
		Screens.click(main, "fl_channel_direct");
		// The grid reloads for the channel; its add cell is tapped once the channel's apps show.
		GridView grid = Media.appGrid(main);
		assertTrue(Media.rows(grid), Screens.waitFor(() -> Media.rowWith(grid, "吐槽论事") >= 0, 10000));
		Activity centre = Media.openAppCentre(main);
		ListView classes = Media.inFragment(centre, AppClassifyFrag.class, "list_install");
		Media.clickRow(classes, "社交");
		Activity social = Screens.next(centre);
		ListView apps = Screens.view(social, "list_install");
		// A row showing 打开 means the app is already installed. Its tv_install button then opens it
		// instead of installing it.
		assertTrue(Screens.waitFor(() -> Media.rows(apps).contains("吐槽论事|说说身边的事|打开"), 10000));
		Media.clickInRow(apps, "吐槽论事", "tv_install");
		Activity feed = Screens.next(social);
		assertEquals(FeedMainAct.class, feed.getClass());
		Media.topBar(feed, 4);
		Activity create = Screens.next(feed);
		assertEquals(CreateNewShoutAct.class, create.getClass());
		Screens.click(create, "layoutposition");
		Activity map = Screens.next(create);
		assertEquals(LocationActivity.class, map.getClass());
		TextView address = Screens.view(map, "tv_location");
		// The map names its centre by the coordinates set in start, so the test waits until it
		// shows exactly "30.25,120.16".
		assertTrue(address.getText().toString(), Screens.waitFor(() -> address.getText().toString().equals("30.25,120.16"), 10000));
		Media.topBar(map, 4);
		Media.returnResult(create, map);
		// The shout shows the same text the map showed.
		assertEquals("30.25,120.16", Screens.<TextView>view(create, "textPosition").getText().toString());
	}
}
