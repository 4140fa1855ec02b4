/*
 * A has two friends, B and C, made through Friends.invite and Friends.agree, and sends one text to
 * each. A long press on the last message in C's chat opens the 转发 screen for a result. pick then
 * finds a recent conversation by the name in its row and returns the confirm dialog. The first
 * test confirms the dialog and expects the server to hold a third message: C's text, sent to B.
 * The second test cancels the dialog and expects nothing sent. It then checks the second tab's
 * create action, which targets office -3. It also makes a group with the server stopped and
 * expects a failure toast, a closed loading dialog and the picker still open.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.Contact;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.view.LoadingDialog;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A message forwarded (转发, IMTransmitAct) from one conversation to a recent other one. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {
	/**
	 * Each test gets a freshly started server and services; the services stop after each test.
	 */
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** A with two friends, B and C; returns A's MainAct. */
	static Activity withTwoFriends(String mobileA, String mobileB, String mobileC) throws Exception {
		// Both invitations go out from A before anyone agrees. Each friend then logs in and
		// agrees, and A logs in last, so the returned screen is A's.
		Activity main = Accounts.loginToMain(mobileA);
		Friends.invite(main, mobileB);
		Friends.invite(main, mobileC);
		Activity mainB = Accounts.switchTo(main, mobileB);
		Friends.agree(mainB);
		Activity mainC = Accounts.switchTo(mainB, mobileC);
		Friends.agree(mainC);
		return Accounts.switchTo(mainC, mobileA);
	}

	/** The conversation with a friend, from the friend's details (发消息). */
	static Activity chatWith(Activity main, String mobile) {
		Activity details = Friends.openDetails(main, mobile);
		// On a friend's details, btn_send opens the conversation.
		Screens.click(details, "btn_send");
		return Screens.next(details);
	}

	/** A long press on the conversation's last message, and 转发 in its menu: the forward screen. */
	static Activity forwardLast(Activity chat, Intent[] request) {
		ListView list = Screens.view(chat, "IMList");
		// The wait ensures at least one message row exists beyond the headers before the last row
		// is taken.
		assertTrue(Screens.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount(), 5000));
		// The index counts only visible children and skips the footers: 5 children with 1 footer
		// long-press child 3.
		list.getChildAt(list.getChildCount() - 1 - list.getFooterViewsCount()).performLongClick();
		Screens.idle(300);
		// The long press's menu is the latest dialog shown.
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		List<String> items = Screens.texts(menu.getListView());
		// The item is found by its text, so a change in the menu's order does not break the click.
		menu.getListView().performItemClick(null, items.indexOf("转发"), items.indexOf("转发"));
		Screens.idle(300);
		Activity transmit = PictureTest.nextForResult(chat, request);
		assertEquals(IMTransmitAct.class, transmit.getClass());
		return transmit;
	}

	/** Taps the recent conversation whose row shows the name; returns the confirm dialog. */
	static Dialog pick(Activity transmit, String name) {
		ListView recent = Screens.view(transmit, "list");
		assertTrue("no recent conversation with " + name, Screens.waitFor(() -> row(recent, name) >= 0, 10000));
		int at = row(recent, name);
		// A fresh row view is built for the position, and the click goes through the list's item
		// listener.
		recent.performItemClick(recent.getAdapter().getView(at, null, recent), at, at);
		Screens.idle(300);
		return ShadowDialog.getLatestDialog();
	}

	private static int row(ListView list, String name) {
		// The search starts after the headers. It returns an adapter position, or -1 when no row
		// shows the name.
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void messageForwardedToARecentConversation() throws Exception {
		String mobileA = Screens.newMobile();
		String mobileB = Screens.newMobile();
		String mobileC = Screens.newMobile();
		long b = Accounts.register(mobileB, "小红");
		long c = Accounts.register(mobileC, "小刚");
		Activity main = withTwoFriends(mobileA, mobileB, mobileC);
		long a = LXApplication.getInstance().getAccountId();
		ChatTest.send(chatWith(main, mobileB), "你好");
		Activity chat = chatWith(main, mobileC);
		ChatTest.send(chat, "明天见");
		// Waiting for both sends makes the forwarded message the third entry, read below at index
		// 2.
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 2, 10000));

		Intent[] request = new Intent[1];
		Activity transmit = forwardLast(chat, request);
		Dialog confirm = pick(transmit, "小红");
		// The dialog's text puts the name on the line after the prompt.
		assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定发送给:\n小红"));
		confirm.findViewById(Friends.id(transmit, "button1")).performClick();
		Screens.idle(300);
		// The forward screen's result must reach the chat before the server sees the send.
		PictureTest.returnResult(chat, request[0], transmit);
		assertTrue("nothing forwarded", Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 3, 10000));
		JSONObject forwarded = new JSONObject(ImEndpoints.sentBy(a).get(2));
		assertEquals("明天见", forwarded.getString("msg"));
		assertEquals(b, forwarded.getLong("toAccount"));
	}

	@Test
	public void forwardNotConfirmedSendsNothing() throws Exception {
		String mobileA = Screens.newMobile();
		String mobileB = Screens.newMobile();
		String mobileC = Screens.newMobile();
		Accounts.register(mobileB, "小红");
		Accounts.register(mobileC, "小刚");
		Activity main = withTwoFriends(mobileA, mobileB, mobileC);
		long a = LXApplication.getInstance().getAccountId();
		ChatTest.send(chatWith(main, mobileB), "你好");
		Activity chat = chatWith(main, mobileC);
		ChatTest.send(chat, "明天见");
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 2, 10000));
		Activity transmit = forwardLast(chat, new Intent[1]);
		Dialog confirm = pick(transmit, "小红");
		// button2 dismisses the confirm dialog without sending.
		confirm.findViewById(Friends.id(transmit, "button2")).performClick();
		Screens.idle(1000);
		assertTrue(!transmit.isFinishing());
		// The count is still 2, so the cancelled forward sent nothing.
		assertEquals(2, ImEndpoints.sentBy(a).size());

		// The second tab lists the nearby channel's conversations (office -3): none here.
		Screens.<RadioGroup>view(transmit, "segment_text").getChildAt(1).performClick();
		ListView recent = Screens.view(transmit, "list");
		assertTrue("the second tab still lists 小红", Screens.waitFor(() -> row(recent, "小红") < 0, 5000));
		Screens.click(transmit, "ll_create_new");
		// The create action's intent carries officeId -3; the default 0 would show that the extra
		// is missing.
		assertEquals(-3, shadowOf(transmit).getNextStartedActivity().getLongExtra("officeId", 0));

		// The first tab's 创建新聊天 picks both friends for a group, confirmed while the server can't
		// be reached: the loading dialog closes, the failure shows and the picker stays.
		Screens.<RadioGroup>view(transmit, "segment_text").getChildAt(0).performClick();
		// The first tab's create action opens the friend picker directly.
		Screens.click(transmit, "ll_create_new");
		Activity select = Screens.next(transmit);
		ListView friends = Screens.view(select, "list");
		assertTrue(Screens.waitFor(() -> Screens.texts(friends).containsAll(List.of("小红", "小刚")), 10000));
		for (int i = 0; i < friends.getCount(); i++) {
			// Only Contact items are clicked, which skips header or section rows. The child index
			// is shifted by the first visible position.
			if (friends.getAdapter().getItem(i) instanceof Contact) {
				friends.performItemClick(friends.getChildAt(i - friends.getFirstVisiblePosition()), i, i);
			}
		}
		Screens.click(select, "okBtn");
		Dialog group = ShadowDialog.getLatestDialog();
		// The confirm dialog lists the picked names joined by "、".
		assertTrue(Screens.texts(group.getWindow().getDecorView()).contains("小红、小刚"));
		// The server stops after the dialog shows but before the confirm, so the group request
		// fails.
		AppServer.stop();
		group.findViewById(Friends.id(select, "button1")).performClick();
		// The loading dialog must be showing right after the confirm, before the failure arrives.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog && loading.isShowing());
		assertTrue("no failure shown", Screens.waitFor(() -> "网络错误".equals(Screens.latestToast()), 10000));
		assertFalse("the loading dialog stays", loading.isShowing());
		// The picker stays open after the failure, so the user can try again.
		assertFalse(select.isFinishing());
	}
}
