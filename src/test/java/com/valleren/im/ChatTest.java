package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One-to-one chat between two accounts that are friends: A opens the conversation from
 * B's details, B gets the text through the push and opens it from its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** The conversation with an account, as the app opens it (lianxi://chat/detail). */
	static Activity openChat(long toAccountId) {
		Intent chat = new Intent("com.valleren.action.view", Uri.parse("lianxi://chat/detail"));
		chat.putExtra("toAccountId", toAccountId);
		chat.putExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());
		return Screens.start(chat);
	}

	static void send(Activity chat, String text) {
		Screens.type(chat, "IM_Text_Edit", text);
		Screens.click(chat, "IM_Text_Send");
	}

	/**
	 * The notification the app raised for a pushed message; waits for it (a late answer to the
	 * previous account's calls may make the app log in again and reconnect, 5 to 15 s later).
	 */
	static Notification awaitNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue("no notification", Screens.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 40000));
		return shadowOf(nm).getAllNotifications().get(0);
	}

	@Test
	public void textGoesToTheOtherAccountThroughThePush() throws Exception {
		String mobileA = Screens.newMobile();
		String mobileB = Screens.newMobile();
		long b = Accounts.register(mobileB);
		Activity main = Accounts.loginToMain(mobileA);
		long a = LXApplication.getInstance().getAccountId();
		Friends.invite(main, mobileB);
		Activity mainB0 = Accounts.switchTo(main, mobileB);
		Friends.agree(mainB0);
		main = Accounts.switchTo(mainB0, mobileA);

		// A opens the conversation from B's details ("发消息").
		Activity details = Friends.openDetails(main, mobileB);
		assertTrue(Views.shows(details, "发消息"));
		Screens.click(details, "btn_send");
		Activity chat = Screens.next(details);
		assertEquals(IMConverDetailsAct.class, chat.getClass());
		send(chat, "你好");
		assertTrue("the sender's conversation does not show the text",
				Screens.waitFor(() -> Views.shows(chat, "你好"), 5000));
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 1, 10000));
		JSONObject sent = new JSONObject(ImEndpoints.sentBy(a).get(0));
		assertEquals(b, sent.getLong("toAccount"));
		assertEquals("你好", sent.getString("msg"));

		Activity mainB = Accounts.login(Screens.logout(main), mobileB);
		Notification pushed = awaitNotification(mainB);
		// the text as it was sent (a text that came with a file path shows as "[文本]")
		assertEquals("小明:你好", pushed.tickerText.toString());
		// B's conversation list (the conversations tab) shows the conversation, unread.
		Friends.openDirectTab(mainB, 4);
		ListView conversations = Screens.view(mainB, "listView1");
		assertTrue("B's conversation list is empty", Screens.waitFor(() -> conversations.getCount() > conversations.getHeaderViewsCount(), 10000));
		List<String> row = Screens.texts(conversations.getAdapter().getView(conversations.getHeaderViewsCount(), null, conversations));
		assertTrue(row.toString(), row.contains("小明") && row.contains("你好") && row.contains("1"));
		// After another tab and back, the list's receivers stand once: the old view's went with it.
		Friends.openDirectTab(mainB, 3);
		Friends.openDirectTab(mainB, 4);
		ListView again = Screens.view(mainB, "listView1");
		assertTrue(Screens.waitFor(() -> again.getCount() > again.getHeaderViewsCount(), 10000));
		for (Class<?> receiver : Arrays.asList(GroupInfoUpdateReceiver.class, MainFragReceiver.class)) {
			assertEquals(receiver.getName(), 1, Screens.receiversRegistered(receiver.getName()));
		}
		Activity chatB = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		assertTrue("the receiver's conversation does not show the text",
				Screens.waitFor(() -> Views.shows(chatB, "你好"), 5000));

		send(chatB, "收到");
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(b).size() == 1, 10000));
		assertEquals(a, new JSONObject(ImEndpoints.sentBy(b).get(0)).getLong("toAccount"));
		// B's MainAct, destroyed after its conversations tab showed (as a logout's cleared task does), does not throw.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(mainB);
	}

	@Test
	public void textToNoAccountShowsAsFailed() throws Exception {
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity chat = openChat(a + 100000);
		send(chat, "在吗");
		ImageView status = Screens.view(chat, "chat_status_text");
		int failed = chat.getResources().getIdentifier("im_status_failed", "drawable", chat.getPackageName());
		assertTrue("the message is not marked failed", Screens.waitFor(() -> status.getDrawable() != null
				&& shadowOf(status.getDrawable()).getCreatedFromResId() == failed, 10000));
		assertTrue(ImEndpoints.sentBy(a).isEmpty());
		// the thread that brought the server's answer has ended
		assertTrue("a send's answer thread still runs", Screens.waitFor(() -> Thread.getAllStackTraces().values().stream()
				.noneMatch(t -> Arrays.stream(t).anyMatch(f -> f.getClassName().equals("com.valleren.lianxi.ImSendCallback"))), 5000));
	}

	@Test
	public void blankTextIsNotSent() throws Exception {
		long b = Accounts.register(Screens.newMobile());
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		// To an account that exists: the stand-in would keep a blank text that went out.
		Activity chat = openChat(b);
		send(chat, "   ");
		assertTrue(ShadowToast.showedToast("发送内容不能为空"));
		// Waits as long as a sent text may take to reach the stand-in (Screens.idle runs ~40 ms real).
		assertFalse("the blank text was sent", Screens.waitFor(() -> !ImEndpoints.sentBy(a).isEmpty(), 10000));
	}
}
