package com.valleren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.valleren.contact.Contacts;
import com.valleren.flower.SendGiftAct;
import com.valleren.flower.SetSayHelloGiftAct;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.util.LocationHelper;
import com.valleren.view.TopBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 9 of issue 23: a woman's say-hello gifts (见面礼设置) and a man's greeting with a gift. */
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
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, AccountJobsTest.PASSWORD, name, gender,
				"1992", "", "", "", l)).optInt("s"));
		return mobile;
	}

	/** Another device at this place: a new process (no location helper yet) whose last position is this. */
	static void device(double latitude, double longitude) throws Exception {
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
		Contacts.openHeadItem(main, 7);
		return Screens.next(main);
	}

	/** The names of the gifts that the gift screen offers. */
	static List<String> offered(Activity gifts) {
		GridView grid = Screens.view(gifts, "gridview_select_gifts");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(Contacts.texts(grid.getAdapter().getView(i, null, grid)).get(0));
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
		device(39.95, 116.45);
		Activity main = Screens.login(Screens.openLoginScreen(null), woman, AccountJobsTest.PASSWORD);
		Services.startRequested();
		Screens.click(main, "fl_channel_nearby");
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		assertTrue(Screens.waitFor(() -> Contacts.texts(me.getWindow().getDecorView()).contains("见面礼设置"), 10000));
		Screens.click(me, "ll_venus");
		Activity setting = Screens.next(me);
		assertEquals(SetSayHelloGiftAct.class, setting.getClass());
		GridView grid = Screens.view(setting, "gridview_select_gifts");
		assertTrue(Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7, 10000));
		for (int i = 0; i < 7; i++) {
			grid.performItemClick(null, i, i);
		}
		TopBar bar = Screens.view(setting, "topbar");
		Screens.tap(bar.getButtonLayout(4));
		assertTrue(GiftJobsTest.dialogTexts().contains("至少选择一个礼物"));
		ShadowDialog.getLatestDialog().dismiss();
		grid.performItemClick(null, 1, 1);
		Screens.tap(bar.getButtonLayout(4));
		assertTrue("not saved", Screens.waitFor(() -> setting.isFinishing(), 10000));
		me.finish();
		Activity here = openNearby(main);
		ListView nearHer = Screens.view(here, "nearby_list");
		assertTrue("she did not check in", Screens.waitFor(() -> Contacts.rowWith(nearHer, "小红（自己）") >= 0, 20000));
		here.finish();

		String man = register("小明", 1);
		device(39.90, 116.40);
		main = Screens.login(Screens.logout(main), man, AccountJobsTest.PASSWORD);
		Services.startRequested();
		Activity nearby = openNearby(main);
		ListView people = Screens.view(nearby, "nearby_list");
		assertTrue("she is not nearby", Screens.waitFor(() -> Contacts.rowWith(people, "小红") >= 0, 20000));
		Contacts.clickRow(people, "小红");
		Activity her = Screens.next(nearby);
		assertEquals(ContactInfoDetailsAct.class, her.getClass());
		assertTrue(Screens.waitFor(() -> Contacts.texts(her.getWindow().getDecorView()).contains("打招呼"), 10000));
		Screens.click(her, "btn_send");
		Activity gifts = Screens.next(her);
		assertEquals(SendGiftAct.class, gifts.getClass());
		GridView offer = Screens.view(gifts, "gridview_select_gifts");
		assertTrue(Screens.waitFor(() -> offer.getAdapter() != null && offer.getAdapter().getCount() > 0, 10000));
		assertEquals(java.util.Collections.singletonList("玫瑰"), offered(gifts));
		assertTrue(Contacts.texts(gifts.getWindow().getDecorView()).contains("表达您的诚意，只有赠送对方指定的礼物才能和她打招呼哦~"));
		GiftJobsTest.pick(gifts, "玫瑰");
		Screens.click(gifts, "gift_give");
		ShadowDialog.getLatestDialog().findViewById(Settings.id(gifts, "button1")).performClick();
		assertTrue(Screens.waitFor(() -> GiftJobsTest.dialogTexts().contains("你的账户余额不足，请充值后再赠送"), 10000));
	}
}
