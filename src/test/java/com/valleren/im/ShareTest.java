/*
 * Robolectric tests of sharing a web page into a conversation. The page is reached from the
 * settings, and its top bar's menu leads to SelectRecentChatAct. The first recent conversation
 * then opens with a share dialog that holds a note field. A text message is sent before sharing,
 * so a recent conversation exists and the sender's request count starts at one. Confirming adds
 * the link and the note as two more requests; cancelling finishes the conversation and adds none.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.widget.EditText;
import android.widget.ListView;

import com.valleren.activity.WebViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.view.TopBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A web page shared to IM (SelectRecentChatAct): the chosen conversation gets the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The link sent must carry this exact URL as its msg, not the one shown on the contact item
	 * that opened the page.
	 */
	private static final String PAGE = "http://www.sample-site.example";

	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * The web page that the settings open (关于 -> 联系我们 -> 官方网站), its menu's 分享, the
	 * recent conversations, the first one; returns the conversation with the share dialog up.
	 */
	static Activity shareThePageToTheRecentChat(Activity main) {
		Activity settings = Screens.openSettings(main);
		Screens.clickFunItem(settings, "advancedFunList", "关于联系助手");
		Activity help = Screens.next(settings);
		Screens.clickFunItem(help, "list_about", "联系我们");
		Activity contactUs = Screens.next(help);
		Screens.clickFunItem(contactUs, "list_contact_info", "官方网站:  " + "http://www.app.example");
		Activity web = Screens.next(contactUs);
		assertEquals(WebViewAct.class, web.getClass());
		// Button 4 of the top bar opens a menu dialog. Its first item is clicked with a null view,
		// which performItemClick accepts.
		Screens.tap(Screens.<TopBar>view(web, "topbar").getButtonLayout(4));
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = menu.findViewById(web.getResources().getIdentifier("list_funitem", "id", web.getPackageName()));
		items.performItemClick(null, 0, 0);
		Activity recent = Screens.next(web);
		assertEquals(SelectRecentChatAct.class, recent.getClass());
		ListView chats = Screens.view(recent, "listView1");
		// The first row after the headers is taken. The assertion needs at least one conversation,
		// which the earlier text message provides.
		int row = chats.getHeaderViewsCount();
		assertTrue("no recent conversation", chats.getCount() > row);
		chats.performItemClick(chats.getChildAt(row), row, row);
		Activity chat = Screens.next(recent);
		assertEquals(IMConverDetailsAct.class, chat.getClass());
		return chat;
	}

	private static Dialog shareDialog(Activity chat) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a latest dialog that holds the yes button counts as the share dialog, so any other
		// dialog fails here rather than at the press.
		assertNotNull(dialog.findViewById(chat.getResources().getIdentifier("btn_dialog2_yes", "id", chat.getPackageName())));
		return dialog;
	}

	private static void press(Activity chat, Dialog dialog, String button) {
		dialog.findViewById(chat.getResources().getIdentifier(button, "id", chat.getPackageName())).performClick();
		// Each press idles 300 ms so the click's work runs before the next check.
		Screens.idle(300);
	}

	@Test
	public void pageSharedToARecentChatReachesTheOtherAccount() throws Exception {
		String mobileB = Screens.newMobile();
		long b = Accounts.register(mobileB);
		Activity main = Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		ChatTest.send(ChatTest.openChat(b), "你好");
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 1, 10000));

		Activity chat = shareThePageToTheRecentChat(main);
		Dialog dialog = shareDialog(chat);
		((EditText) dialog.findViewById(chat.getResources().getIdentifier("messageEdit", "id", chat.getPackageName()))).setText("看看这个");
		press(chat, dialog, "btn_dialog2_yes");
		// A count of three means the earlier text plus the link and the note. The subList from
		// index 1 skips that text, and any type other than 6 is taken as the note.
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 3, 10000));
		// The link and the note go out on their own requests, in either order.
		JSONObject link = null;
		JSONObject note = null;
		for (String m : ImEndpoints.sentBy(a).subList(1, 3)) {
			JSONObject json = new JSONObject(m);
			if (json.getInt("fileType") == 6) {
				link = json;
			} else {
				note = json;
			}
		}
		assertNotNull("no link sent", link);
		assertEquals(PAGE, link.getString("msg"));
		assertEquals(b, link.getLong("toAccount"));
		assertEquals("看看这个", note.getString("msg"));

		Activity mainB = Accounts.login(Screens.logout(main), mobileB);
		Notification pushed = ChatTest.awaitNotification(mainB);
		Activity chatB = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		assertTrue("the receiver's conversation does not show the note", Screens.waitFor(() -> Views.shows(chatB, "看看这个"), 5000));
		// The note is awaited as text, while the shared page is checked only as a shown
		// share_frame_normal view.
		assertTrue("the receiver's conversation shows no shared page", Views.showsView(chatB, "share_frame_normal"));
	}

	@Test
	public void shareCancelledSendsNothing() throws Exception {
		long b = Accounts.register(Screens.newMobile());
		Activity main = Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		ChatTest.send(ChatTest.openChat(b), "你好");
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 1, 10000));
		Activity chat = shareThePageToTheRecentChat(main);
		press(chat, shareDialog(chat), "btn_dialog2_no");
		// The no button finishes the conversation. The one-second idle gives any late request time
		// to arrive before the count is checked to still be one.
		assertTrue(chat.isFinishing());
		Screens.idle(1000);
		assertEquals(1, ImEndpoints.sentBy(a).size());
	}
}
