/*
 * Two Robolectric tests of a friend invitation: the invitee's device gets a pushed notification
 * that opens NotificationListAct with the invitation and its accept button, while the inviter's
 * own list of new friends stays empty. Each test starts the server and the requested services
 * before it and stops all services after it. The invitee is registered before the inviter logs in,
 * so the invitation has an existing account to reach.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.ListView;

import com.valleren.message.NotificationListAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pushed notification (a friend invitation) raises a notification that opens its list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	@Test
	public void pushedInvitationShowsInTheNotificationList() throws Exception {
		String mobileB = Screens.newMobile();
		Accounts.register(mobileB, "小红");
		Activity main = Accounts.loginToMain(Screens.newMobile());
		Friends.invite(main, mobileB);

		// The invitee logs in on the same device, so the awaited notification is the one pushed to
		// that account.
		Activity mainB = Accounts.switchTo(main, mobileB);
		Notification pushed = ChatTest.awaitNotification(mainB);
		assertEquals("小明:小明请求添加你为联系人", pushed.tickerText.toString());
		// The notification's pending intent is not fired; Robolectric's shadow gives back the
		// intent it wraps, and that intent is started as a screen.
		Activity list = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		assertEquals(NotificationListAct.class, list.getClass());
		assertTrue("the list does not show the invitation",
				Screens.waitFor(() -> Views.shows(list, "小明请求添加你为联系人") && Views.shows(list, "同意"), 10000));
	}

	@Test
	public void nothingPushedLeavesTheListEmpty() throws Exception {
		String mobileB = Screens.newMobile();
		Accounts.register(mobileB, "小红");
		Activity main = Accounts.loginToMain(Screens.newMobile());
		// The invitation that A sends is pushed to B alone: A's own new friends stay empty.
		Friends.invite(main, mobileB);
		// Tab 3 holds the contact list. Its header rows are made through the adapter, and the
		// first one holding a tv_title view is taken. The loop stops at that first find, and the
		// click goes to that view's parent row.
		Friends.openDirectTab(main, 3);
		ListView contacts = Screens.view(main, "list");
		View newFriends = null;
		for (int i = 0; i < contacts.getHeaderViewsCount() && newFriends == null; i++) {
			newFriends = contacts.getAdapter().getView(i, null, contacts).findViewById(Friends.id(main, "tv_title"));
		}
		((View) newFriends.getParent()).performClick();
		Screens.idle(500);
		Activity list = Screens.next(main);
		assertEquals(NotificationListAct.class, list.getClass());
		ListView rows = Screens.view(list, "listView1");
		// Data rows are the rows beyond headers and footers. Waiting the full 5 s for none to
		// appear shows that no row arrives late either.
		assertFalse("the inviter's list shows a row", Screens.waitFor(
				() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount(), 5000));
		assertTrue(Views.showsView(list, "emptyFrame"));
	}
}
