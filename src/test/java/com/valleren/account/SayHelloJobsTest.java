/*
 * Covers greetings between strangers nearby: a woman's choice of which gifts may greet her, and a
 * man's greeting through the gift screen or the free-flower window. Accounts are registered
 * through RegisterApi calls rather than the screens and placed by clearing the location helper and
 * calling Contacts.placeDevice, so each account follows the order register, device, login,
 * startRequested, then the nearby list. Both accounts share one process and take turns through
 * logout and login, while the server keeps what each did. GiftEndpoints is read to check which
 * gifts were actually recorded.
 */
package com.valleren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.contact.Contacts;
import com.valleren.flower.SayHelloByGiftWindow;
import com.valleren.flower.SendGiftAct;
import com.valleren.flower.SetSayHelloGiftAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.model.Contact;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.GiftEndpoints;
import com.valleren.util.LocationHelper;
import com.valleren.view.TopBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A woman's say-hello gifts (见面礼设置) and a man's greeting with a gift. */
@RunWith(RobolectricTestRunner.class)
public class SayHelloJobsTest {
	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** Registers an account of this name and gender (2 a woman) through the register screens' calls. */
	static String register(String name, int gender) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = Screens.newMobile();
		// Each step must answer with s equal to 1; the first step makes the server issue a code,
		// which is read back through AppServer.lastCode for the second.
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		// regMobile receives the name, the gender and the test password; the other arguments are
		// fixed constants.
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, AccountJobsTest.PASSWORD, name, gender,
				"1992", "", "", "", l)).optInt("s"));
		return mobile;
	}

	/** Another device at this place: a new process (no location helper yet) whose last position is this. */
	static void device(double latitude, double longitude) throws Exception {
		// Clears LocationHelper's static instance field by reflection, so the next user of the
		// helper builds a new one and reads the newly placed position instead of a cached one.
		Field helper = LocationHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		helper.set(null, null);
		Contacts.placeDevice(latitude, longitude);
	}

	/** The people nearby: the contacts tab's entry in the nearby channel. */
	static Activity openNearby(Activity main) {
		Screens.click(main, "fl_channel_nearby");
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
		Screens.idle(500);
		// Head item 7 of that tab opens the people-nearby list.
		Contacts.openHeadItem(main, 7);
		return Screens.next(main);
	}

	/** The names of the gifts that the gift screen offers. */
	static List<String> offered(Activity gifts) {
		GridView grid = Screens.view(gifts, "gridview_select_gifts");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// The first text of each cell is taken as the gift's name.
			names.add(Screens.texts(grid.getAdapter().getView(i, null, grid)).get(0));
		}
		return names;
	}

	/**
	 * In the nearby channel a woman's own details offer 见面礼设置; saving no gift is refused; she
	 * keeps the rose only. A man nearby greets her (打招呼 on her details): the gift screen offers
	 * her rose alone and says why, and the rose is refused for want of gold.
	 */
	@Test
	public void sayHelloGiftsChooseWhatGreetsHer() throws Exception {
		String woman = register("小红", 2);
		// She and, later, he are placed at two points close to each other, so each can appear in
		// the other's nearby list.
		device(39.95, 116.45);
		Activity main = Screens.login(Screens.openLoginScreen(null), woman, AccountJobsTest.PASSWORD);
		Services.startRequested();
		// The own details offer the say-hello setting only in the nearby channel, so the channel
		// is entered first.
		Screens.click(main, "fl_channel_nearby");
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		assertTrue(Screens.waitFor(() -> Screens.texts(me.getWindow().getDecorView()).contains("见面礼设置"), 10000));
		Screens.click(me, "ll_venus");
		Activity setting = Screens.next(me);
		assertEquals(SetSayHelloGiftAct.class, setting.getClass());
		GridView grid = Screens.view(setting, "gridview_select_gifts");
		// The setting offers seven gifts once the server's answer is in.
		assertTrue(Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7, 10000));
		// Clicking all seven cells leaves none selected, as the refusal below proves; a null view
		// is enough, since only the position reaches the grid's listener.
		for (int i = 0; i < 7; i++) {
			grid.performItemClick(null, i, i);
		}
		TopBar bar = Screens.view(setting, "topbar");
		// Saving is the top bar's button at index 4.
		Screens.tap(bar.getButtonLayout(4));
		assertTrue(GiftJobsTest.dialogTexts().contains("至少选择一个礼物"));
		ShadowDialog.getLatestDialog().dismiss();
		// Selects only the second cell, which the greeting below shows to be the rose.
		grid.performItemClick(null, 1, 1);
		Screens.tap(bar.getButtonLayout(4));
		assertTrue("not saved", Screens.waitFor(() -> setting.isFinishing(), 10000));
		me.finish();
		Activity here = openNearby(main);
		ListView nearHer = Screens.view(here, "nearby_list");
		// Her own row, marked as herself, shows that her position reached the server.
		assertTrue("she did not check in", Screens.waitFor(() -> Contacts.rowWith(nearHer, "小红（自己）") >= 0, 20000));
		here.finish();

		String man = register("小明", 1);
		device(39.90, 116.40);
		// Logs her out and him in within the same process.
		main = Screens.login(Screens.logout(main), man, AccountJobsTest.PASSWORD);
		Services.startRequested();
		Activity nearby = openNearby(main);
		ListView people = Screens.view(nearby, "nearby_list");
		assertTrue("she is not nearby", Screens.waitFor(() -> Contacts.rowWith(people, "小红") >= 0, 20000));
		Contacts.clickRow(people, "小红");
		Activity her = Screens.next(nearby);
		assertEquals(ContactInfoDetailsAct.class, her.getClass());
		assertTrue(Screens.waitFor(() -> Screens.texts(her.getWindow().getDecorView()).contains("打招呼"), 10000));
		Screens.click(her, "btn_send");
		Activity gifts = Screens.next(her);
		assertEquals(SendGiftAct.class, gifts.getClass());
		GridView offer = Screens.view(gifts, "gridview_select_gifts");
		assertTrue(Screens.waitFor(() -> offer.getAdapter() != null && offer.getAdapter().getCount() > 0, 10000));
		// Only the gift she kept is offered to him, along with the text explaining why.
		assertEquals(java.util.Collections.singletonList("玫瑰"), offered(gifts));
		assertTrue(Screens.texts(gifts.getWindow().getDecorView()).contains("表达您的诚意，只有赠送对方指定的礼物才能和她打招呼哦~"));
		GiftJobsTest.pick(gifts, "玫瑰");
		Screens.click(gifts, "gift_give");
		ShadowDialog.getLatestDialog().findViewById(Settings.id(gifts, "button1")).performClick();
		// A new account has no gold, so the rose is refused as in GiftJobsTest.
		assertTrue(Screens.waitFor(() -> GiftJobsTest.dialogTexts().contains("你的账户余额不足，请充值后再赠送"), 10000));
	}

	/**
	 * Her details from the nearby list, once the server's answer is in: 打招呼 shows from the list's
	 * copy of her, what it opens and the free flowers he holds come with the details
	 * (getMobilePerson.jsp: gfreeflower, selfFlower).
	 */
	public static Activity openHer(Activity nearby, String name, int flowers) throws Exception {
		ListView people = Screens.view(nearby, "nearby_list");
		assertTrue("she is not nearby", Screens.waitFor(() -> Contacts.rowWith(people, name) >= 0, 20000));
		Contacts.clickRow(people, name);
		Activity her = Screens.next(nearby);
		assertEquals(ContactInfoDetailsAct.class, her.getClass());
		// Two private fields are read by reflection: the one named logoUrl must equal "1", and the
		// contact held must report the expected number of free flowers he can still send.
		Field flag = ContactInfoDetailsAct.class.getDeclaredField("logoUrl");
		Field shown = ContactInfoDetailsAct.class.getDeclaredField("contact");
		flag.setAccessible(true);
		shown.setAccessible(true);
		// The wait ends only when all conditions hold together, so a screen that shows the
		// greeting button from the list's copy before the details answer arrives is not taken.
		assertTrue("her details did not load (the free-flower greeting, his " + flowers + " free flowers)", Screens.waitFor(() -> {
			try {
				Contact c = (Contact) shown.get(her);
				return "1".equals(flag.get(her)) && c != null && c.getSelfFlower() != null && c.getSelfFlower().getNumLeftCanSend() == flowers
						&& Screens.texts(her.getWindow().getDecorView()).contains("打招呼");
			} catch (IllegalAccessException e) {
				// A reflection failure ends the test instead of counting as a false reading.
				throw new AssertionError(e);
			}
		}, 10000));
		return her;
	}

	/**
	 * A woman who leaves 见面礼设置 unset lets every gift greet her, the free flower too: a man's
	 * 打招呼 on her details opens the free-flower greeting (SayHelloByGiftWindow) with the ten free
	 * flowers he holds, and he greets her with all ten. Greeting her again he holds none: the window
	 * says so and offers the gift screen instead.
	 */
	@Test
	public void freeFlowersGreetHerFromTheGreetingWindow() throws Exception {
		String woman = register("小芳", 2);
		device(39.95, 116.45);
		Activity main = Screens.login(Screens.openLoginScreen(null), woman, AccountJobsTest.PASSWORD);
		// Her id is kept to check whom his greeting reached.
		long herId = LXApplication.getInstance().getAccountId();
		Services.startRequested();
		Activity here = openNearby(main);
		ListView nearHer = Screens.view(here, "nearby_list");
		assertTrue("she did not check in", Screens.waitFor(() -> Contacts.rowWith(nearHer, "小芳（自己）") >= 0, 20000));
		here.finish();

		String man = register("小刚", 1);
		device(39.90, 116.40);
		main = Screens.login(Screens.logout(main), man, AccountJobsTest.PASSWORD);
		long himId = LXApplication.getInstance().getAccountId();
		Services.startRequested();
		Activity nearby = openNearby(main);
		// A new man holds ten free flowers.
		Activity her = openHer(nearby, "小芳", 10);
		Screens.click(her, "btn_send");
		Activity window = Screens.next(her);
		assertEquals(SayHelloByGiftWindow.class, window.getClass());
		assertTrue(Screens.texts(window.getWindow().getDecorView()).contains("剩余10朵"));
		// Opens the count chooser; its list row at index 9 is the count ten, as the edit text then
		// confirms.
		Screens.click(window, "num_view");
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 9, 9);
		assertEquals("10朵", Screens.<TextView>view(window, "edit_num").getText().toString());
		Screens.click(window, "btn_send_gift");
		assertTrue("the greeting did not go", Screens.waitFor(() -> window.isFinishing(), 10000));
		// One record of type 1, ten of them, sent to her.
		assertEquals(Collections.singletonList("1x10 to " + herId), GiftEndpoints.giftsSentBy(himId));
		her.finish();

		// After the greeting he holds none, and the details must report 0 before the window is
		// opened.
		Activity again = openHer(nearby, "小芳", 0);
		Screens.click(again, "btn_send");
		Activity none = Screens.next(again);
		assertEquals(SayHelloByGiftWindow.class, none.getClass());
		assertTrue(Screens.texts(none.getWindow().getDecorView()).contains("剩余0朵"));
		Screens.click(none, "btn_send_gift");
		// With no flowers left, sending is refused with a dialog offering other gifts.
		assertTrue(GiftJobsTest.dialogTexts().contains("抱歉，您的鲜花数量不足，您可以选择其他礼物与对方打招呼！"));
		ShadowDialog.getLatestDialog().findViewById(Settings.id(none, "button1")).performClick();
		// The dialog's button opens the gift screen instead.
		assertEquals(SendGiftAct.class, Screens.next(none).getClass());
		// Still only one gift on record, because the second attempt sent nothing.
		assertEquals(1, GiftEndpoints.giftsSentBy(himId).size());
	}
}
