package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ContactEndpoints;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals(Arrays.asList("小李", "联系人"), Contacts.rows(list).get(Contacts.rowWith(list, "小李")));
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
		assertTrue(Contacts.texts(details.getWindow().getDecorView()).contains("添加到联系人"));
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
}
