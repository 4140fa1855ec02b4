/*
 * B greets A with a free flower through ContactApi.sendGreeting. A then accepts the greeting in
 * the nearby channel's greetings list, which makes the two nearby friends. A opens the settings'
 * blacklist screen and uses its picker twice. First a confirm with nothing picked must open no
 * dialog and leave the server's list empty. Then a confirm with B picked must show B in the
 * blacklist and leave exactly B's id on the server. Last, B sends A a message. The server must
 * receive it, but A must raise no notification carrying it.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valleren.contact.ContactApi;
import com.valleren.contact.Contacts;
import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;
import com.valleren.message.NotificationListAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.view.TopBar;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The blacklist: the settings' 黑名单 (nearby channel) adds from the nearby friends, made
 * when a greeting (打招呼 with a free flower) is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** The picker that the blacklist's add button opens; returns it and its request. */
	private static Activity openPicker(Activity blacklist, Intent[] request) {
		// Top-bar button 4 on the blacklist screen opens the contact picker for a result.
		Screens.tap(Screens.<TopBar>view(blacklist, "topbar").getButtonLayout(4));
		Activity pick = PictureTest.nextForResult(blacklist, request);
		assertEquals(SelectContacts.class, pick.getClass());
		return pick;
	}

	@Test
	public void aBlacklistedNearbyFriendNoLongerReachesTheAccount() throws Exception {
		String mobileA = Screens.newMobile();
		long a = Accounts.register(mobileA, "小红");
		String mobileB = Screens.newMobile();
		Activity mainB = Accounts.loginToMain(mobileB);
		long b = LXApplication.getInstance().getAccountId();
		// B greets A with a free flower, the call of SendGiftAct (打招呼 on her details, nearby).
		assertTrue(Long.parseLong(Contacts.answer(l -> ContactApi.sendGreeting(mainB, a, "Hi~", 1, 1, l)).trim()) > 0);

		// A agrees in the nearby channel's 与我打招呼: the two become nearby friends.
		Activity main = Accounts.switchTo(mainB, mobileA);
		// The greeting must be in A's local notification table before the list opens, because an
		// open list does not reload.
		Friends.awaitHeldNotification(main, "the greeting did not reach A's phone");
		Screens.click(main, "fl_channel_nearby");
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
		Screens.idle(1000);
		// Head item 4 of the nearby contacts tab opens the greetings list.
		Contacts.openHeadItem(main, 4);
		Activity greetings = Screens.next(main);
		assertEquals(NotificationListAct.class, greetings.getClass());
		ListView rows = Screens.view(greetings, "listView1");
		assertTrue("no greeting: " + Contacts.rows(rows), Screens.waitFor(() -> Contacts.rowWith(rows, "Hi~") >= 0, 10000));
		// getView builds a fresh row for the greeting's position. Its ok button carries the
		// adapter's listener, so clicking it accepts the greeting.
		rows.getAdapter().getView(Contacts.rowWith(rows, "Hi~"), null, rows).findViewById(Friends.id(greetings, "okButton"))
				.performClick();
		assertTrue(Screens.waitFor(() -> "处理成功".equals(Screens.latestToast()), 10000));
		greetings.finish();

		Activity settings = Screens.openSettings(main);
		Screens.clickFunItem(settings, "advancedFunList", "黑名单");
		Activity blacklist = Screens.next(settings);
		assertEquals(IMBlackListContactAct.class, blacklist.getClass());
		ListView listed = Screens.view(blacklist, "list");
		// 确定 with nobody picked asks nothing of the server (no "请稍候..." either).
		Intent[] request = new Intent[1];
		Activity pick = openPicker(blacklist, request);
		// The dialog count is taken before the confirm. An equal count afterwards shows that no
		// progress dialog opened.
		int dialogs = ShadowDialog.getShownDialogs().size();
		Screens.click(pick, "okBtn");
		PictureTest.returnResult(blacklist, request[0], pick);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// The list is read back from the server; "promissions" is the key the response uses.
		assertEquals(0, Screens.call(l -> GroupApi.requestBlackList(blacklist, l)).getJSONObject("data")
				.getJSONArray("promissions").length());

		// The picker opens again, and the array is reused for the new request.
		pick = openPicker(blacklist, request);
		ListView nearby = Screens.view(pick, "list");
		assertTrue("the picker lists no nearby friend: " + Contacts.rows(nearby),
				Screens.waitFor(() -> Contacts.rowWith(nearby, "小明") >= 0, 10000));
		Contacts.clickRow(nearby, "小明");
		Screens.click(pick, "okBtn");
		PictureTest.returnResult(blacklist, request[0], pick);
		assertTrue("the blacklist does not show B: " + Contacts.rows(listed),
				Screens.waitFor(() -> Contacts.rowWith(listed, "小明") >= 0, 10000));
		JSONArray kept = Screens.call(l -> GroupApi.requestBlackList(blacklist, l)).getJSONObject("data")
				.getJSONArray("promissions");
		assertEquals(1, kept.length());
		// The one entry's id must be B's account id, not A's.
		assertEquals(b, kept.getJSONObject(0).getLong("id"));

		// B writes to A; the stand-in keeps the message, A does not get it.
		Activity mainB2 = Accounts.switchTo(main, mobileB);
		ChatTest.send(ChatTest.openChat(a), "还在吗");
		// The server must receive B's one message, so any missing notification cannot come from a
		// failed send.
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(b).size() == 1, 10000));
		Accounts.switchTo(mainB2, mobileA);
		// The idle gives the push time to arrive before the notifications are read.
		Screens.idle(5000);
		NotificationManager nm = (NotificationManager) mainB2.getSystemService(Context.NOTIFICATION_SERVICE);
		// The loop passes when there are no notifications. It fails only if one carries B's name
		// and the text as its ticker.
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			assertNotEquals("A got B's message", "小明:还在吗", String.valueOf(n.tickerText));
		}
	}
}
