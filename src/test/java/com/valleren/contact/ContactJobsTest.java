package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valleren.im.GroupApi;
import com.valleren.im.IMConverDetailsAct;
import com.valleren.im.IMConverGroupSettingAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.contact.ChatGroupContactAct;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.lx.help.contact.FriendRecommend;
import com.valleren.model.ChatGroup;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ContactEndpoints;
import com.valleren.util.ChatGroupManager;
import com.valleren.view.TopBar;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The contact jobs: the phone book, finding an account and adding it, inviting by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
	@Before
	public void start() {
		Screens.startServer();
		PhoneBook.install();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * The phone book goes up when the app's service starts, and the contacts tab shows each number:
	 * a registered one under its account's name (with the online status that app users have),
	 * the other as the plain phone contact to invite.
	 */
	@Test
	public void phoneBookIsUploadedAndARegisteredNumberShowsItsAccount() throws Exception {
		String registered = Contacts.registerOther();
		PhoneBook.add("老王", registered);
		PhoneBook.add("小李", "13800000001");
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		assertTrue("the phone book was not uploaded", Screens.waitFor(
				() -> ContactEndpoints.phoneBookOf(me).size() == 2, 20000));
		assertEquals(Arrays.asList("13800000001", registered), new java.util.ArrayList<>(ContactEndpoints.phoneBookOf(me)));

		ListView list = Contacts.openDirectContacts(main);
		assertTrue("no row of the registered number", Screens.waitFor(() -> Contacts.rowWith(list, "小红(老王)") >= 0, 10000));
		assertTrue(Contacts.rows(list).get(Contacts.rowWith(list, "小红(老王)")).contains("离线"));
		// both are under one section title, which heads the first row of the run only
		assertEquals(Arrays.asList("联系人", "小红(老王)"), Contacts.rows(list).get(Contacts.rowWith(list, "小红(老王)")).subList(0, 2));
		assertEquals(Arrays.asList("小李"), Contacts.rows(list).get(Contacts.rowWith(list, "小李")));
	}

	/**
	 * A finds B by number on the friend link, opens B's details ("添加到联系人") and sends the
	 * invitation; B, logged in next, finds it under "new friends" and agrees: both are friends at
	 * the stand-in, and A's contact list holds B as a friend.
	 */
	@Test
	public void accountFoundByNumberIsInvitedAndTheOtherSideAgrees() throws Exception {
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity main = Contacts.loginToMain(mobileA);
		long a = LXApplication.getInstance().getAccountId();
		Activity details = Contacts.openDetailsBySearch(main, mobileB);
		assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("添加到联系人"));
		Contacts.invite(main, mobileB, "我是小明");

		Activity mainB = Contacts.switchTo(main, mobileB);
		long b = LXApplication.getInstance().getAccountId();
		assertEquals(Collections.singletonList(a + ": 我是小明"), ContactEndpoints.invitesTo(b));
		Contacts.agree(mainB, "我是小明").finish();
		assertEquals(Collections.singletonList(a), ContactEndpoints.friendsOf(b));
		assertEquals(Collections.singletonList(b), ContactEndpoints.friendsOf(a));

		Activity mainA = Contacts.switchTo(mainB, mobileA);
		ListView contacts = Contacts.openDirectContacts(mainA);
		assertTrue("A's contacts do not hold B as a friend", Screens.waitFor(() -> Contacts.contactIn(contacts, b) != null
				&& Contacts.contactIn(contacts, b).getContactFlag() == 1, 10000));
	}

	/** The friend link's search of a number that has no account is refused with the app's message. */
	@Test
	public void searchOfANumberWithoutAccountIsRefused() throws Exception {
		Activity main = Contacts.loginToMain(Screens.newMobile());
		Activity link = Contacts.searchAccount(main, "13800009999");
		// searchAccount stops at the first toast, which may be one of MainAct's own loads
		assertTrue("no refusal; toast " + Screens.latestToast(), Screens.waitFor(() -> ShadowToast.showedToast("用户不存在"), 10000));
		assertEquals(null, shadowOf(link).getNextStartedActivity());
		// more digits than an account number holds: refused the same way
		ShadowToast.reset();
		Activity longer = Contacts.searchAccount(main, "12345678901234567890");
		assertTrue("no refusal; toast " + Screens.latestToast(), Screens.waitFor(() -> ShadowToast.showedToast("用户不存在"), 10000));
		assertEquals(null, shadowOf(longer).getNextStartedActivity());
	}

	/**
	 * A phone contact that is not on the app is invited by SMS from its details: "通过短信发送"
	 * opens the device's SMS app to its number, "联系网帮您转发" has the server send the text, which the
	 * stand-in keeps and the screen lists; an empty text is refused.
	 */
	@Test
	public void phoneContactIsInvitedBySms() throws Exception {
		PhoneBook.add("小李", "13800000001");
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		ListView list = Contacts.openDirectContacts(main);
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(list, "小李") >= 0, 10000));
		Contacts.clickRow(list, "小李");
		Activity details = Screens.next(main);
		assertEquals(ContactInfoDetailsAct.class, details.getClass());
		Screens.idle(500);
		assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("对方没有接入啦喽，您可以通过以下两种方式和对方联系。"));

		Screens.click(details, "tv_right");
		Intent sms = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000001", sms.getDataString());

		Screens.click(details, "tv_left");
		Activity send = Screens.next(details);
		Screens.idle(500);
		Screens.click(send, "btn_send");
		assertEquals("内容不能为空！", Screens.latestToast());
		Screens.type(send, "et_message", "来用联系助手吧");
		Screens.click(send, "btn_send");
		ListView sent = Screens.view(send, "lv_message");
		assertTrue("the sent text is not listed", Screens.waitFor(() -> Contacts.rowWith(sent, "来用联系助手吧") >= 0, 10000));
		assertEquals(Collections.singletonList("13800000001: 来用联系助手吧"), ContactEndpoints.smsSentBy(me));
	}

	/**
	 * The friend link's "朋友推荐" lists the friends of one's friends: C, a friend of A, is
	 * recommended B, A's other friend, and adds B from there.
	 */
	@Test
	public void friendLinkRecommendsTheFriendsOfFriends() throws Exception {
		String mobileB = Contacts.registerOther("老王");
		String mobileC = Contacts.registerOther("小红");
		String mobileA = Screens.newMobile();
		Activity main = Contacts.makeFriends(Contacts.loginToMain(mobileA), mobileA, mobileB);
		Contacts.invite(main, mobileC, "我是A");
		Activity mainC = Contacts.switchTo(main, mobileC);
		Contacts.agree(mainC, "我是A").finish();

		Activity link = Contacts.searchAccount(mainC, "");
		assertTrue("no refusal; toast " + Screens.latestToast(), Screens.waitFor(() -> ShadowToast.showedToast("输入内容不能为空"), 10000));
		ListView items = Screens.view(link, "list");
		Contacts.clickRow(items, "朋友推荐");
		Activity recommend = Screens.next(link);
		assertEquals(FriendRecommend.class, recommend.getClass());
		ListView people = Screens.view(recommend, "list");
		assertTrue("B is not recommended", Screens.waitFor(() -> Contacts.rowWith(people, "老王") >= 0, 10000));
		assertEquals(-1, Contacts.rowWith(people, "小明"));
	}

	/**
	 * A chat group saved to the contacts in its settings ("保存到通讯录" in
	 * IMConverGroupSettingAct) is listed under the contacts tab's group chats (ChatGroupContactAct)
	 * and opens its conversation from there; the group itself comes from the app's own call.
	 */
	@Test
	public void chatGroupSavedToTheContactsIsListedThere() throws Exception {
		String mobileB = Contacts.registerOther("老王");
		String mobileC = Contacts.registerOther("小红");
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		String members = ShoutListJobsTest.accountOf(mobileB) + "," + ShoutListJobsTest.accountOf(mobileC);
		long group = Long.parseLong(Contacts.answer(l -> GroupApi.requestCreateGroup(RuntimeEnvironment.getApplication(), a,
				members, -1L, l)));

		Intent open = new Intent(main, IMConverDetailsAct.class);
		open.putExtra("toAccountId", 0L);
		open.putExtra("imGroupId", group);
		Activity chat = Screens.start(open);
		// the settings draw the cached copy of the group (the chat's) at once and again when their own
		// fetch of it comes, which becomes their group (that drawing reads the saved-group file, which
		// unticks the box while the save is under way): let the second drawing come first
		ChatGroupManager manager = ChatGroupManager.getInstance();
		assertTrue("the chat got no group", Screens.waitFor(() -> manager.getCachedChatGroup(chat, group) != null, 10000));
		ChatGroup cached = manager.getCachedChatGroup(chat, group);
		Screens.tap(Screens.<TopBar>view(chat, "topbar").getButtonLayout(4));
		Activity settings = Screens.next(chat);
		Field shown = IMConverGroupSettingAct.class.getDeclaredField("group");
		shown.setAccessible(true);
		assertTrue("the settings got no group", Screens.waitFor(() -> {
			try {
				return shown.get(settings) != cached;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}, 20000));
		Screens.idle(100);
		Screens.click(settings, "save_chat_group_to_contact");
		assertTrue(Screens.waitFor(() -> Screens.<CheckBox>view(settings, "check_btn_chat_group").isChecked(), 10000));
		// the settings keep the group in their own file once the stand-in's answer came; the list shows that copy first
		assertTrue("the save got no answer", Screens.waitFor(() -> GroupApi.loadSavedChatGroups(settings) != null
				&& GroupApi.loadSavedChatGroups(settings).containsKey(group), 10000));
		String held = Contacts.answer(l -> GroupApi.requestGroupHistory(RuntimeEnvironment.getApplication(), l));
		assertTrue("the stand-in does not hold the saved group: " + held, held.contains("\"id\":" + group));
		settings.finish();
		chat.finish();

		Contacts.openDirectContacts(main);
		Contacts.openHeadItem(main, 3);
		Activity saved = Screens.next(main);
		assertEquals(ChatGroupContactAct.class, saved.getClass());
		ListView groups = Screens.view(saved, "listView1");
		assertTrue("the saved group is not listed: " + Contacts.rows(groups), Screens.waitFor(() -> Contacts.rows(groups).size() > groups.getHeaderViewsCount(), 10000));
		groups.performItemClick(null, groups.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(saved).getNextStartedActivity();
		assertNotNull("the saved group opens no chat", opened);
		assertEquals(IMConverDetailsAct.class.getName(), opened.getComponent().getClassName());
		assertEquals(group, opened.getLongExtra("imGroupId", 0));
	}

	/**
	 * A saved group removed from the group chats list (its long-press menu, "移除收藏") leaves the
	 * other saved group in the saved copy, as the server keeps it.
	 */
	@Test
	public void savedGroupRemovedFromTheListKeepsTheOtherSaved() throws Exception {
		String mobileB = Contacts.registerOther("老王");
		String mobileC = Contacts.registerOther("小红");
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		String members = ShoutListJobsTest.accountOf(mobileB) + "," + ShoutListJobsTest.accountOf(mobileC);
		for (int i = 0; i < 2; i++) {
			long group = Long.parseLong(Contacts.answer(l -> GroupApi.requestCreateGroup(RuntimeEnvironment.getApplication(), a,
					members, -1L, l)));
			assertEquals("1", Contacts.answer(l -> GroupApi.requestSetGroupHistory(RuntimeEnvironment.getApplication(), group, l)).trim());
		}

		Contacts.openDirectContacts(main);
		Contacts.openHeadItem(main, 3);
		Activity saved = Screens.next(main);
		ListView groups = Screens.view(saved, "listView1");
		int first = groups.getHeaderViewsCount();
		assertTrue("the saved groups are not listed", Screens.waitFor(() -> groups.getAdapter() != null && Contacts.rows(groups).size() == first + 2, 10000));
		View row = groups.getAdapter().getView(first, null, groups);
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row, first, 0);
		RoboMenu menu = new RoboMenu(saved);
		saved.onCreateContextMenu((ContextMenu) Proxy.newProxyInstance(ContextMenu.class.getClassLoader(),
				new Class<?>[] { ContextMenu.class }, (proxy, method, args) -> method.invoke(menu, args)), groups, info);
		MenuItem remove = menu.getItem(0);
		assertEquals("移除收藏", String.valueOf(remove.getTitle()));
		saved.onContextItemSelected((MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] { MenuItem.class },
				(proxy, method, args) -> "getMenuInfo".equals(method.getName()) ? info : method.invoke(remove, args)));
		assertTrue(Screens.waitFor(() -> Contacts.rows(groups).size() == first + 1, 10000));
		// the row leaves the list before the server's deletion is asked for, so its answer is awaited
		JSONArray[] held = new JSONArray[1];
		assertTrue("the server still holds the removed group", Screens.waitFor(() -> {
			try {
				held[0] = new JSONArray(Contacts.answer(l -> GroupApi.requestGroupHistory(RuntimeEnvironment.getApplication(), l)));
				return held[0].length() == 1;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, 10000));
		HashMap<Long, ChatGroup> kept = GroupApi.loadSavedChatGroups(saved);
		assertNotNull("the saved copy was dropped", kept);
		assertEquals(Collections.singleton(held[0].getJSONObject(0).getLong("id")), kept.keySet());
	}

	/**
	 * MainAct opened by its link (lianxi://help/main) with no account logged in: the contacts tab
	 * shows, and the nearby channel picked there is taken.
	 */
	@Test
	public void channelPickedOnTheContactsTabWithNoAccount() {
		Activity main = Screens.start(new Intent("com.valleren.action.view", Uri.parse("lianxi://help/main")));
		Contacts.openDirectContacts(main);
		Screens.click(main, "fl_channel_nearby");
		assertEquals(-3L, LXApplication.getInstance().getCurrentOfficeId());
	}
}
