package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.account.SayHelloJobsTest;
import com.valleren.contact.Contacts;
import com.valleren.flower.SayHelloByGiftWindow;
import com.valleren.flower.SendGiftAct;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.nearby.NearbyFilterList;
import com.valleren.lx.help.nearby.NearbyListFragAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;

import java.lang.reflect.Method;
import java.util.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The people nearby, from the contacts tab in the nearby channel. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** The list's rows (persons), waiting until one shows the text. */
	private static String rowsShowing(ListView list, String text) {
		assertTrue("no row shows " + text + ":\n" + Media.rows(list), Screens.waitFor(() -> Media.rows(list).contains(text), 20000));
		return Media.rows(list);
	}

	/** A woman checks in 7 km off; a man nearby sees himself first, then her; his filter "女" leaves her. */
	@Test
	public void peopleNearTheDeviceAndTheFilter() throws Exception {
		String woman = Media.register("小红", 2, "1992");
		Media.otherDevice(39.95, 116.45);
		Activity main = Media.logIn(woman);
		Activity nearby = Media.openNearby(main);
		rowsShowing(Screens.view(nearby, "nearby_list"), "小红（自己）");
		nearby.finish();

		String man = Media.register("小明", 1, "1990");
		Media.otherDevice(39.90, 116.40);
		main = Screens.login(Screens.logout(main), man, Media.PASSWORD);
		Services.startRequested();
		nearby = Media.openNearby(main);
		ListView list = Screens.view(nearby, "nearby_list");
		String rows = rowsShowing(list, "小红|");
		assertTrue(rows, rows.indexOf("小明（自己）|") < rows.indexOf("小红|"));
		assertTrue(rows, rows.contains("小红|" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1992) + "|7km|"));

		Media.topBar(nearby, 4);
		Activity filter = Screens.next(nearby);
		assertEquals(NearbyFilterList.class, filter.getClass());
		ListView items = Screens.view(filter, "list");
		Media.clickRow(items, "性别");
		Media.dialogChoice("女");
		assertTrue(Media.rows(items), Media.rows(items).contains("性别|女"));
		Media.topBar(filter, 4);
		Media.returnResult(nearby, filter);
		assertTrue("the filter is not applied:\n" + Media.rows(list),
				Screens.waitFor(() -> !Media.rows(list).contains("小明（自己）") && Media.rows(list).contains("小红|"), 20000));
	}

	/**
	 * The invited list (我打过招呼的人): a man greets a woman nearby with a free flower (打招呼 on
	 * her details, the gift screen); his list shows her; its row's long press cancels the greeting.
	 */
	@Test
	public void greetedPeopleListedAndCancelled() throws Exception {
		String woman = Media.register("小红", 2, "1992");
		Media.otherDevice(39.95, 116.45);
		Activity main = Media.logIn(woman);
		Activity nearby = Media.openNearby(main);
		rowsShowing(Screens.view(nearby, "nearby_list"), "小红（自己）");
		nearby.finish();
		String man = Media.register("小明", 1, "1990");
		Media.otherDevice(39.90, 116.40);
		main = Screens.login(Screens.logout(main), man, Media.PASSWORD);
		Services.startRequested();

		// No greeting yet: the list is empty.
		Activity invited = Media.openInvited(main);
		ListView greeted = Screens.view(invited, "list_record");
		Screens.idle(1000);
		assertEquals(-1, Media.rowWith(greeted, "小红"));
		invited.finish();

		nearby = Media.openNearby(main);
		ListView people = Screens.view(nearby, "nearby_list");
		rowsShowing(people, "小红|");
		// Her details say the free flower may greet her (she chose no 见面礼): 打招呼 opens the
		// free-flower greeting, whose 赠送荣誉花苞 opens the gift screen.
		Activity her = SayHelloJobsTest.openHer(nearby, "小红", 10);
		Screens.click(her, "btn_send");
		Activity window = Screens.next(her);
		assertEquals(SayHelloByGiftWindow.class, window.getClass());
		Screens.click(window, "btn_gift_store");
		Activity gifts = Screens.next(window);
		assertEquals(SendGiftAct.class, gifts.getClass());
		GridView offer = Screens.view(gifts, "gridview_select_gifts");
		assertTrue(Screens.waitFor(() -> offer.getAdapter() != null && Media.rowWith(offer, "免费花") >= 0, 10000));
		Media.clickRow(offer, "免费花");
		if (Media.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("免费鲜花每小时自动恢复一朵")) {
			Media.dialogButton(gifts, "button1");
		}
		Screens.click(gifts, "gift_give");
		assertTrue("the greeting did not go", Screens.waitFor(() -> Media.texts(ShadowDialog.getLatestDialog().getWindow()
				.getDecorView()).contains("已经发送成功!"), 10000));
		Media.dialogButton(gifts, "button1");
		gifts.onBackPressed();
		her.onBackPressed();
		nearby.finish();

		invited = Media.openInvited(main);
		ListView list = Screens.view(invited, "list_record");
		assertTrue("the greeted woman is not listed", Screens.waitFor(() -> Media.rowWith(list, "小红") >= 0, 10000));
		Media.contextMenu(invited, list, "小红", "取消招呼");
		assertTrue("the greeting stays", Screens.waitFor(() -> Media.rowWith(list, "小红") < 0, 10000));
	}

	/**
	 * The device loses its fix (it reports 0,0) while the people nearby are open: 我的位置, tapped
	 * to locate again, says the location failed, and the position stored before stays.
	 */
	@Test
	public void relocatingWithoutAFixKeepsThePosition() throws Exception {
		Media.otherDevice(39.90, 116.40);
		Activity main = Media.logIn(Media.register("小明", 1, "1990"));
		Activity nearby = Media.openNearby(main);
		rowsShowing(Screens.view(nearby, "nearby_list"), "小明（自己）");
		TextView label = Screens.view(nearby, "choose_category_textview");
		assertTrue(label.getText().toString(), Screens.waitFor(() -> label.getText().toString().equals("我的位置:39.9,116.4"), 20000));

		Contacts.placeDevice(0, 0);
		Screens.click(nearby, "choose_category_area");
		assertTrue(label.getText().toString(), Screens.waitFor(() -> label.getText().toString().equals("我的位置:定位失败，点击重新定位"), 20000));
		assertEquals(39.90, LocationPrefs.getLat(nearby), 0);

		// A list screen closed (destroyed) no longer takes the location texts.
		Method instance = Class.forName("com.valleren.lx.help.nearby.LocationObservable").getDeclaredMethod("getInstance");
		instance.setAccessible(true);
		Observable locations = (Observable) instance.invoke(null);
		int observers = locations.countObservers();
		ActivityController<NearbyListFragAct> closed = Robolectric.buildActivity(NearbyListFragAct.class, nearby.getIntent()).setup();
		assertEquals(observers + 1, locations.countObservers());
		closed.pause().stop().destroy();
		Screens.idle(500);
		assertEquals(observers, locations.countObservers());
	}
}
