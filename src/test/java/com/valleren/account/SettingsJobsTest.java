/*
 * Exercises the settings screens: message sound and no-interrupt hours kept across reopening, the
 * hour rule that silences notifications, the update check, the about, contact and agreement
 * screens, feedback sent as a chat, and leaving the settings while the image cache is cleared.
 * Most tests log a fresh account in and move by clicking FunItem rows of a list by their text. One
 * test calls AppSettings directly with chosen times and needs no screens.
 */
package com.valleren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.im.IMConverDetailsAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.MsgConfig;
import com.valleren.lx.help.login.Help;
import com.valleren.lx.help.login.HelpContactUsAct;
import com.valleren.lx.help.login.MsgNoInterupteSettingActivity;
import com.valleren.lx.help.login.MsgSettingActivity;
import com.valleren.lx.help.login.SettingAct;
import com.valleren.lx.help.login.UserAgreementAct;
import com.valleren.model.FunItem;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AccountEndpoints;

import java.util.Calendar;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings' screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * Finds the row's FunItem model through the adapter, so its checked state is read from the
	 * data rather than from a drawn view; only an exact match of the whole text counts.
	 */
	private static FunItem row(Activity screen, String text) {
		ListView list = Screens.view(screen, "advancedFunList");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof FunItem && text.equals(((FunItem) item).getText())) {
				return (FunItem) item;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/**
	 * 消息设置: the sound row is turned off, 消息免打扰 is set to the night only; both are kept and
	 * shown so when the screens open again.
	 */
	@Test
	public void messageSettingsAndNoInterruptHours() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), AccountJobsTest.PASSWORD);
		Activity settings = Screens.openSettings(main);
		Screens.clickFunItem(settings, "advancedFunList", "消息设置");
		Activity msg = Screens.next(settings);
		assertEquals(MsgSettingActivity.class, msg.getClass());
		// Sound is on by default for a new account.
		assertTrue(row(msg, "声音提示").isChecked());
		Screens.clickFunItem(msg, "advancedFunList", "声音提示");
		assertFalse(row(msg, "声音提示").isChecked());
		// The toggle is stored at once: MsgConfig already reads sound as off while the screen is
		// still open.
		assertFalse(MsgConfig.isSoundOn(msg));

		Screens.clickFunItem(msg, "advancedFunList", "消息免打扰");
		Activity quiet = Screens.next(msg);
		assertEquals(MsgNoInterupteSettingActivity.class, quiet.getClass());
		assertTrue(row(quiet, "关闭").isChecked());
		Screens.clickFunItem(quiet, "advancedFunList", "只在夜间开启");
		assertTrue(row(quiet, "只在夜间开启").isChecked());
		assertFalse(row(quiet, "关闭").isChecked());
		// The night-only choice is stored as mode 2.
		assertEquals(2, MsgConfig.getNoInterruptMode(quiet));

		// Settings is still open under the message screens, so reopening from it builds fresh
		// screens that must read the stored values.
		Screens.clickFunItem(settings, "advancedFunList", "消息设置");
		Activity again = Screens.next(settings);
		assertFalse(row(again, "声音提示").isChecked());
		// Vibration was not touched and stays on.
		assertTrue(row(again, "振动提示").isChecked());
		Screens.clickFunItem(again, "advancedFunList", "消息免打扰");
		assertTrue(row(Screens.next(again), "只在夜间开启").isChecked());
	}

	/**
	 * The rule the message settings feed: a notification sounds and vibrates as set, except in the
	 * no-interrupt hours (all day, or 22:00 to 8:00 for the night mode).
	 */
	@Test
	public void noInterruptHoursSilenceNotifications() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// In night mode 12:30 lies outside the quiet hours, so both sound and vibration apply;
		// 23:30 and 7:30 lie inside, so neither does.
		AppSettings.setNoInterruptMode(app, 2);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE,
				AppSettings.applyNotificationSettings(app, at(12), new Notification()).defaults);
		assertEquals(0, AppSettings.applyNotificationSettings(app, at(23), new Notification()).defaults);
		assertEquals(0, AppSettings.applyNotificationSettings(app, at(7), new Notification()).defaults);
		// With vibration off, 8:30 is already past the night hours and only sound remains.
		AppSettings.setMessageVibrate(app, false);
		assertEquals(Notification.DEFAULT_SOUND, AppSettings.applyNotificationSettings(app, at(8), new Notification()).defaults);
		// Mode 1 silences at any hour, here at 12:30.
		AppSettings.setNoInterruptMode(app, 1);
		assertEquals(0, AppSettings.applyNotificationSettings(app, at(12), new Notification()).defaults);
	}

	private static long at(int hour) {
		// Today's date at the given hour and minute 30 in the default time zone; seconds and
		// milliseconds keep the clock's current values, which cannot move the hour.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 30);
		return c.getTimeInMillis();
	}

	/**
	 * 检查更新 asks the stand-in, which has no newer build; 关于 shows the version and opens 联系我们
	 * and the user agreement.
	 */
	@Test
	public void updateCheckAboutContactUsAndAgreement() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), AccountJobsTest.PASSWORD);
		// Starts the requested services, which the update check needs before it can answer.
		Services.startRequested();
		Activity settings = Screens.openSettings(main);
		// The row's text ends with a space and is passed exactly as written.
		Screens.clickFunItem(settings, "advancedFunList", "检查更新 ");
		assertTrue(Screens.waitFor(() -> "当前已经是最新版本".equals(Screens.latestToast()), 10000));

		Screens.clickFunItem(settings, "advancedFunList", "关于联系助手");
		Activity about = Screens.next(settings);
		assertEquals(Help.class, about.getClass());
		// The about screen shows a version text with this prefix.
		assertTrue(Screens.<TextView>view(about, "versions").getText().toString().startsWith("版本  "));
		Screens.clickFunItem(about, "list_about", "联系我们");
		Activity contactUs = Screens.next(about);
		assertEquals(HelpContactUsAct.class, contactUs.getClass());
		assertEquals("example_wechat", Screens.<TextView>view(contactUs, "text_weixin").getText().toString());

		// The about screen is still open under the contact screen, so its agreement link can be
		// clicked.
		Screens.click(about, "bottom_text1");
		Activity agreement = Screens.next(about);
		assertEquals(UserAgreementAct.class, agreement.getClass());
		assertTrue(Screens.<TextView>view(agreement, "text_content").getText().toString().startsWith("用户协议"));
	}

	/**
	 * 意见反馈 opens a chat with the service account; a blank text is refused, a typed one reaches
	 * the stand-in, which keeps it for its sender.
	 */
	@Test
	public void feedbackReachesTheStandIn() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), AccountJobsTest.PASSWORD);
		long me = LXApplication.getInstance().getAccountId();
		Activity settings = Screens.openSettings(main);
		Screens.clickFunItem(settings, "advancedFunList", "意见反馈");
		Activity chat = Screens.next(settings);
		assertEquals(IMConverDetailsAct.class, chat.getClass());

		Screens.click(chat, "IM_Text_Send");
		// An empty send is refused with a toast, and nothing reaches the server.
		assertEquals("发送内容不能为空", Screens.latestToast());
		assertEquals(Collections.emptyList(), AccountEndpoints.feedbackFrom(me));

		Screens.type(chat, "IM_Text_Edit", "希望增加夜间模式");
		Screens.click(chat, "IM_Text_Send");
		assertTrue("the feedback did not reach the stand-in",
				Screens.waitFor(() -> !AccountEndpoints.feedbackFrom(me).isEmpty(), 10000));
		// The server keeps exactly the typed text, once, for this sender.
		assertEquals(Collections.singletonList("希望增加夜间模式"), AccountEndpoints.feedbackFrom(me));
	}

	/**
	 * 清除缓存图片, confirmed; the user leaves the settings before the clearing reports back, and
	 * its report finds the screen gone without a crash.
	 */
	@Test
	public void leavingSettingsWhileTheCacheIsCleared() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), AccountJobsTest.PASSWORD);
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		// The own details' top bar button at index 4 starts the settings.
		Screens.tapTopBar(me, 4);
		// The settings screen is built through a controller from the intent the details started,
		// so the test can drive its lifecycle by hand.
		ActivityController<SettingAct> screen = Robolectric.buildActivity(SettingAct.class,
				shadowOf(me).getNextStartedActivity()).setup();
		Activity settings = screen.get();
		Screens.clickFunItem(settings, "advancedFunList", "清除缓存图片");
		// Confirms the clearing through the dialog's button1, looked up by name in the app's
		// resources.
		ShadowDialog.getLatestDialog().findViewById(settings.getResources().getIdentifier("button1", "id",
				settings.getPackageName())).performClick();
		// Destroys the screen right after confirming; the idle then lets the clearing report back,
		// and the test passes as long as nothing throws.
		screen.pause().stop().destroy();
		Screens.idle(1000);
	}
}
