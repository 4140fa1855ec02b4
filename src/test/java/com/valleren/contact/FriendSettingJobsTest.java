/*
 * Robolectric tests for a friend's permission settings and for the default share range in the
 * authorization centre, run against the local stub server. Each test logs in or makes friends,
 * works through the screens, and reads ContactEndpoints to confirm that the settings were saved.
 * It then reopens the screens to see the saved values shown again, and for the friend test it
 * switches accounts to check the effect on the feed. Results of child screens are handed back with
 * Robolectric's receiveResult, because they are not delivered automatically.
 */
package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.valleren.authorization.AuthorizationListAct;
import com.valleren.authorization.ShareRangeAct;
import com.valleren.friendsetting.FriendSettingAct;
import com.valleren.friendsetting.FriendSettingPrivacyAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.model.FunItem;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ContactEndpoints;
import com.valleren.view.TopBar;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** A friend's settings and privacy, and the authorization centre with its share range. */
@RunWith(RobolectricTestRunner.class)
public class FriendSettingJobsTest {
	@Before
	public void start() {
		// Every step below needs the server, so it starts before any account exists.
		Screens.startServer();
		Contacts.placeDevice(30.25, 120.16);
	}

	@After
	public void stop() {
		// Stops the server and services so each test starts empty.
		Services.stopAll();
	}

	/**
	 * A opens B's details, "权限设置" (FriendSettingAct), gives B a remark, keeps its shouts from B
	 * ("不让Ta看" on the blacklist), hides 吐槽论事 from B in the app privacy (FriendSettingPrivacyAct)
	 * and saves: the stand-in holds the remark and the list, both show again, and B's feed no longer
	 * shows A's shout.
	 */
	@Test
	public void friendSettingsAreSavedAndKeepTheShoutsFromTheFriend() throws Exception {
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity main = Contacts.makeFriends(Contacts.loginToMain(mobileA), mobileA, mobileB);
		long a = LXApplication.getInstance().getAccountId();
		// After makeFriends, B is A's only friend, so the first entry is B's id.
		long b = ContactEndpoints.friendsOf(a).get(0);
		// A's shout is posted before the settings change; at the end B's feed must not list it.
		FeedJobsTest.post("朋友们好", 1);

		ListView contacts = Contacts.openDirectContacts(main);
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(contacts, "小红") >= 0, 10000));
		Contacts.clickRow(contacts, "小红");
		Activity details = Screens.next(main);
		assertEquals(ContactInfoDetailsAct.class, details.getClass());
		Screens.idle(500);
		// The top bar button opens a menu, which pickMenuItem answers by text.
		Screens.tap(Screens.<TopBar>view(details, "topbar").getButtonLayout(4));
		Contacts.pickMenuItem("权限设置");
		Activity setting = Screens.next(details);
		assertEquals(FriendSettingAct.class, setting.getClass());
		// the loaded settings redraw the boxes when they come; the loading dialog closes then
		assertTrue("the settings do not load", Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));

		Screens.type(setting, "et_friend_setting_name", "老同学");
		// the app privacy lists the direct channel's own app 吐槽论事, ticked: unticked, B can't see it
		Screens.click(setting, "rl_friend_setting_privacy_auth");
		Activity privacy = Screens.next(setting);
		assertEquals(FriendSettingPrivacyAct.class, privacy.getClass());
		// A fresh friend sees the app, so its box starts ticked.
		assertTrue(shoutsBox(privacy).isChecked());
		shoutsBox(privacy).performClick();
		Screens.tap(Screens.<TopBar>view(privacy, "topbar").getButtonLayout(4));
		// Saving on the privacy screen closes it, and its result is ready to be handed back.
		assertTrue(privacy.isFinishing());
		// The settings screen only learns the unticked app from this result; without it the save
		// would still hold the app as visible.
		Shadows.shadowOf(setting).receiveResult(Shadows.shadowOf(setting).getNextStartedActivityForResult().intent,
				Shadows.shadowOf(privacy).getResultCode(), Shadows.shadowOf(privacy).getResultIntent());
		// The blacklist is ticked after the privacy result, so one save sends the remark, the
		// privacy and the blacklist together.
		Screens.<CheckBox>view(setting, "cb_friend_setting_add_to_black_list").setChecked(true);
		Screens.tap(Screens.<TopBar>view(setting, "topbar").getButtonLayout(4));
		// The save is asynchronous, so the remark is polled on the server, keyed by owner and
		// friend.
		assertTrue("the settings were not saved", Screens.waitFor(() -> "老同学".equals(ContactEndpoints.remarkOf(a, b)), 10000));
		// The blacklist must hold exactly B, no more.
		assertTrue(Screens.waitFor(() -> ContactEndpoints.authListOf(a, "blacklist").equals(Collections.singletonList(b)), 10000));

		// opened again, the settings show what was saved
		Screens.tap(Screens.<TopBar>view(details, "topbar").getButtonLayout(4));
		Contacts.pickMenuItem("权限设置");
		Activity again = Screens.next(details);
		assertTrue("the saved settings do not show: " + Screens.texts(again.getWindow().getDecorView()), Screens.waitFor(
				() -> Screens.<CheckBox>view(again, "cb_friend_setting_add_to_black_list").isChecked(), 10000));
		// The remark is read after the wait above, by which point the loaded settings have filled
		// the field.
		assertEquals("老同学", Screens.<EditText>view(again, "et_friend_setting_name").getText().toString());
		// the blacklist hides the privacy row: unticked (not saved), the row shows the saved privacy
		Screens.<CheckBox>view(again, "cb_friend_setting_add_to_black_list").setChecked(false);
		Screens.click(again, "rl_friend_setting_privacy_auth");
		Activity privacyAgain = Screens.next(again);
		// The box shows unticked only if the saved privacy was loaded back.
		assertTrue("the hidden app shows ticked", !shoutsBox(privacyAgain).isChecked());
		privacyAgain.finish();
		// Both screens are closed so the account switch starts from the main screen.
		again.finish();

		Activity mainB = Contacts.switchTo(main, mobileB);
		// B's own shout gives the wait something to find, so A's missing shout shows filtering and
		// not an unloaded feed.
		FeedJobsTest.post("我的动态", 2);
		((ViewGroup) mainB.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		Screens.idle(500);
		Contacts.allowLocation();
		ListView feed = Screens.view(mainB, "list");
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(feed, "我的动态") >= 0, 10000));
		// The check runs once B's own shout is listed, so the feed has loaded.
		assertEquals("A's shout still reaches B", -1, Contacts.rowWith(feed, "朋友们好"));
	}

	/** The box of 吐槽论事's row on the app privacy screen (FriendSettingPrivacyAct). */
	private static CheckBox shoutsBox(Activity privacy) {
		ListView apps = Screens.view(privacy, "lv_friend_privacy_apps_show_list");
		// rowWith returns -1 when no row holds the text, which the next assertion turns into a
		// failure that lists the rows.
		int at = Contacts.rowWith(apps, "吐槽论事");
		assertTrue("the app privacy does not list 吐槽论事: " + Contacts.rows(apps), at >= 0);
		// With a null convertView the adapter builds a fresh row, so the box shows the adapter's
		// current state even for rows off screen.
		View row = apps.getAdapter().getView(at, null, apps);
		// The id is resolved by name in the app's package at runtime.
		return (CheckBox) row.findViewById(privacy.getResources().getIdentifier("cb_friend_setting_privacy", "id", privacy.getPackageName()));
	}

	/** The item of a list of FunItems with this name, as its adapter holds it. */
	private static FunItem item(ListView list, String text) {
		// Scans the adapter in order and returns the first FunItem with that exact name, skipping
		// items of other types.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof FunItem && text.equals(((FunItem) o).getName())) {
				return (FunItem) o;
			}
		}
		// A missing name fails the test at once instead of returning null.
		throw new AssertionError("no item " + text);
	}

	/** The share range screen's modes, once it shows them (read from the stand-in when none is kept). */
	private static ListView modes(Activity range) {
		ListView list = Screens.view(range, "list");
		// The adapter is null until the modes arrive, so it is checked before the rows are read.
		assertTrue("the share range did not load", Screens.waitFor(() -> list.getAdapter() != null
				&& Contacts.rowWith(list, "私密") >= 0, 10000));
		return list;
	}

	/**
	 * The settings' authorization centre (授权中心, in the direct channel) sets the default share
	 * range of one's shouts (ShareRangeAct): "私密" is held at the stand-in and shows again when
	 * the screen is opened anew, from the app's copy and, on a phone that keeps none, from the stand-in;
	 * a custom range with nobody in it is refused.
	 */
	@Test
	public void shareRangeOfTheAuthorizationCentreIsSavedAndShownAgain() throws Exception {
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		// The authorization centre is listed in the settings only for the direct channel, so the
		// channel is chosen first.
		Screens.click(main, "fl_channel_direct");
		Activity settings = Screens.openSettings(main);
		Contacts.clickRow(Screens.view(settings, "advancedFunList"), "授权中心");
		Activity centre = Screens.next(settings);
		assertEquals(AuthorizationListAct.class, centre.getClass());
		ListView entries = Screens.view(centre, "list");
		Contacts.clickRow(entries, "共享范围");
		Activity range = Screens.next(centre);
		assertEquals(ShareRangeAct.class, range.getClass());
		ListView modes = modes(range);
		// A fresh account starts on "所有联系人".
		assertTrue(item(modes, "所有联系人").isChecked());
		Contacts.clickRow(modes, "自定义");
		Screens.tap(Screens.<TopBar>view(range, "topbar").getButtonLayout(4));
		// The custom mode with nobody chosen is refused by toast, and no save follows.
		assertEquals("自定义需要指定人", Screens.latestToast());
		Contacts.clickRow(modes, "私密");
		Screens.tap(Screens.<TopBar>view(range, "topbar").getButtonLayout(4));
		// Choosing "私密" is expected to store 3 as the account's default privacy.
		assertTrue("the share range was not saved", Screens.waitFor(() -> ContactEndpoints.defaultPrivacyOf(a) == 3, 10000));

		Contacts.clickRow(entries, "共享范围");
		Activity again = Screens.next(centre);
		ListView shown = modes(again);
		assertTrue(Screens.waitFor(() -> item(shown, "私密").isChecked(), 10000));
		// Only one mode is checked at a time, so the old default must have cleared.
		assertTrue(!item(shown, "所有联系人").isChecked());

		// a phone that keeps no copy of the range (another device) reads it from the stand-in
		RuntimeEnvironment.getApplication().getSharedPreferences("main_shout_default_privacy.txt", Context.MODE_PRIVATE).edit().clear().commit();
		// With the kept copy cleared, the reopened screen has only the server to read from.
		again.finish();
		Contacts.clickRow(entries, "共享范围");
		ListView remote = modes(Screens.next(centre));
		// The mode is polled because it arrives from the server after the list shows.
		assertTrue("the stand-in's range is not shown", Screens.waitFor(() -> item(remote, "私密").isChecked(), 10000));
	}
}
