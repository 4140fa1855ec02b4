package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.model.ChatGroup;
import com.valleren.model.Contact;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.util.ChatGroupManager;
import com.valleren.view.LXDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group made from contacts (two friends picked in the conversations tab's contact
 * picker), a message to it, its name, QR code and members changed in its settings; a member gets
 * it all through the push.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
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
	 * The contacts tab refreshed (the friends the app has stored from the pushes of two agreements
	 * that came in at one login can lack one), then the conversations tab's "+" (the contact
	 * picker, which shows the stored friends), both friends checked, 确定: the group chat.
	 */
	static Activity groupWithAllContacts(Activity main) throws InterruptedException {
		// The contacts tab loads the friends from the server (the picker shows the stored ones).
		Friends.openDirectTab(main, 3);
		// The user pulls the list down: it refreshes from the server, as a pull's release does.
		PushListView contacts = Screens.view(main, "list");
		contacts.startRefresh();
		contacts.callRefreshListener();
		View spinner = contacts.findViewById(Friends.id(main, "head_custom_progressBar"));
		// The answer ends the refresh without holding the main thread.
		assertEquals(List.of(), Screens.mainThreadSleeps(() -> assertTrue("the contacts tab lists not both friends: "
				+ Views.rows(contacts), Screens.waitFor(() -> friends(contacts) == 2 && spinner.getVisibility() != View.VISIBLE, 20000))));
		Friends.openDirectTab(main, 4);
		Screens.click(main, "fl_right");
		Activity pick = Screens.next(main);
		ListView list = Screens.view(pick, "list");
		assertTrue("the picker lists not both friends: " + Views.rows(list), Screens.waitFor(() -> friends(list) == 2, 20000));
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
			Screens.idle(200);
		}
		Screens.click(pick, "okBtn");
		assertTrue("no group chat opened; toast " + Screens.latestToast(),
				Screens.waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null, 10000));
		return Screens.next(pick);
	}

	/** The group chat's settings, once they have the group from the server (its rows act then). */
	/** The number of contacts (accounts) that a contact list holds. */
	private static int friends(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			n += item instanceof Contact && ((Contact) item).getcAccountId() > 0 ? 1 : 0;
		}
		return n;
	}

	private static Activity openSettings(Activity chat) {
		Screens.tap(Screens.<TopBar>view(chat, "topbar").getButtonLayout(4));
		Activity settings = Screens.next(chat);
		assertTrue("the settings got no group", Screens.waitFor(
				() -> Screens.view(settings, "group_name_frame").hasOnClickListeners(), 20000));
		return settings;
	}

	private static void rename(Activity settings, String name) {
		Screens.click(settings, "group_name_frame");
		LXDialog dialog = (LXDialog) ShadowDialog.getLatestDialog();
		dialog.setInputText(name);
		dialog.findViewById(Friends.id(settings, "button1")).performClick();
		Screens.idle(500);
	}

	@Test
	public void groupFromContactsChatsAndChangesItsSettings() throws Exception {
		String mobileA = Screens.newMobile();
		String mobileB = Screens.newMobile();
		String mobileC = Screens.newMobile();
		long b = Accounts.register(mobileB, "小红");
		long c = Accounts.register(mobileC, "小刚");
		Activity main = Accounts.loginToMain(mobileA);
		long a = LXApplication.getInstance().getAccountId();
		Friends.invite(main, mobileB);
		Friends.invite(main, mobileC);
		Activity mainB = Accounts.switchTo(main, mobileB);
		Friends.agree(mainB);
		Activity mainC = Accounts.switchTo(mainB, mobileC);
		Friends.agree(mainC);
		Activity mainA = Accounts.switchTo(mainC, mobileA);

		Activity chat = groupWithAllContacts(mainA);
		assertEquals(1, ImEndpoints.groupsOf(a).size());
		JSONObject group = new JSONObject(ImEndpoints.groupsOf(a).get(0));
		assertEquals("[" + a + "," + b + "," + c + "]", group.getJSONArray("members").toString());
		assertTrue("the new group's line was not stored", Screens.waitFor(() -> stored(chat, "我邀请小红、小刚加入群聊"), 30000));
		// the creation's push to the creator came once the chat had the group: its status update took
		long id = group.getLong("id");
		assertTrue("the creation's push did not reach the kept group", Screens.waitFor(() -> {
			ChatGroup kept = ChatGroupManager.getInstance().getCachedChatGroup(chat, id);
			return kept != null && kept.getStatus() == 0;
		}, 10000));
		ChatTest.send(chat, "大家好");
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 1, 10000));
		assertEquals(group.getLong("id"), new JSONObject(ImEndpoints.sentBy(a).get(0)).getLong("groupId"));
		assertTrue(Screens.waitFor(() -> Views.shows(chat, "大家好") && Views.shows(chat, "我邀请小红、小刚加入群聊"), 10000));

		Activity settings = openSettings(chat);
		rename(settings, "周末聚会");
		assertTrue(Screens.waitFor(() -> Views.shows(settings, "周末聚会"), 10000));
		assertEquals("周末聚会", new JSONObject(ImEndpoints.groupsOf(a).get(0)).getString("name"));

		Screens.click(settings, "group_QRcode_frame");
		Activity qr = Screens.next(settings);
		assertTrue(Views.shows(qr, "周末聚会"));
		assertNotNull("no QR code", Screens.<ImageView>view(qr, "groupqrcode").getDrawable());

		// The owner's grid: the members, then the add and the remove cells; 小刚 is removed.
		GridView members = Screens.view(settings, "baseGridView");
		assertTrue(Screens.waitFor(() -> members.getCount() == 5, 5000));
		members.performItemClick(members.getChildAt(4), 4, 4);
		Screens.idle(300);
		members.getChildAt(2).findViewById(Friends.id(settings, "itemDel")).performClick();
		assertTrue("小刚 is still in the group", Screens.waitFor(() -> {
			try {
				return new JSONObject(ImEndpoints.groupsOf(a).get(0)).getJSONArray("members").length() == 2;
			} catch (Exception e) {
				return false;
			}
		}, 10000));
		assertTrue(ImEndpoints.groupsOf(c).isEmpty());

		// 小红 gets the group's message through the push, with the group's lines. The system
		// pauses the conversation once its user has left it (Robolectric only marks it finishing).
		settings.finish();
		chat.finish();
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
		Activity mainB2 = Accounts.switchTo(mainA, mobileB);
		Notification pushed = ChatTest.awaitNotification(mainB2);
		assertTrue("小红's app stored no line of the removal", Screens.waitFor(() -> stored(mainB2, "小明将小刚移出群聊"), 30000));
		Activity chatB = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		ListView messages = Screens.view(chatB, "IMList");
		assertTrue("小红's conversation lacks the message or a line: " + Views.rows(messages), Screens.waitFor(
				() -> Views.rows(messages).containsAll(Arrays.asList("小明邀请我、小刚加入群聊", "大家好", "小明将小刚移出群聊")), 10000));
	}

	/**
	 * Whether the app stored a message with this text (a group's line is stored from its push on
	 * a worker thread, and a conversation shows it when it next reads its messages).
	 */
	private static boolean stored(Activity activity, String text) {
		try (Cursor c = activity.getContentResolver().query(ImTable.getImUri(activity), new String[] {"_id"},
				"msg = ?", new String[] {text}, null)) {
			return c != null && c.getCount() > 0;
		}
	}

	@Test
	public void groupNameCannotBeEmpty() throws Exception {
		String mobileA = Screens.newMobile();
		String mobileB = Screens.newMobile();
		String mobileC = Screens.newMobile();
		Accounts.register(mobileB, "小红");
		Accounts.register(mobileC, "小刚");
		Activity main = Accounts.loginToMain(mobileA);
		long a = LXApplication.getInstance().getAccountId();
		Friends.invite(main, mobileB);
		Friends.invite(main, mobileC);
		Activity mainB = Accounts.switchTo(main, mobileB);
		Friends.agree(mainB);
		Activity mainC = Accounts.switchTo(mainB, mobileC);
		Friends.agree(mainC);
		Activity settings = openSettings(groupWithAllContacts(Accounts.switchTo(mainC, mobileA)));
		rename(settings, "");
		assertEquals("群名称不能为空", Screens.latestToast());
		assertEquals("", new JSONObject(ImEndpoints.groupsOf(a).get(0)).getString("name"));
	}
}
