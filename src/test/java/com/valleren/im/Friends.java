package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valleren.contact.FriendAddNewAct;
import com.valleren.db.NotificationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.message.NotificationListAct;
import com.valleren.start.Screens;
import com.valleren.view.TopBar;

import org.robolectric.shadows.ShadowToast;

/**
 * Two accounts become friends as their users make them: A finds B by number on the friend link
 * (the contacts tab's top-bar button in the direct channel), adds B from B's details; B agrees in
 * its new friends (the contacts tab's first head row).
 */
final class Friends {
	private Friends() {
	}

	/** MainAct's tab (4 the conversations, 3 the contacts) in the direct channel ("直联"). */
	static void openDirectTab(Activity main, int tab) {
		Screens.click(main, "fl_channel_direct");
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(tab).performClick();
		Screens.idle(1000);
	}

	/** B's details, found by B's number on the friend link. */
	static Activity openDetails(Activity main, String mobile) {
		ShadowToast.reset();
		openDirectTab(main, 3);
		Screens.click(main, "fl_right");
		Activity link = Screens.next(main);
		ListView list = Screens.view(link, "list");
		EditText edit = list.findViewById(id(link, "editText"));
		edit.requestFocus();
		shadowOf(link).setCurrentFocus(edit);
		edit.setText(mobile);
		list.findViewById(id(link, "img_select")).performClick();
		assertTrue("the search found nothing; toast " + Screens.latestToast(),
				Screens.waitFor(() -> shadowOf(link).peekNextStartedActivity() != null, 10000));
		Activity details = Screens.next(link);
		assertEquals(ContactInfoDetailsAct.class, details.getClass());
		Screens.idle(1000);
		return details;
	}

	/** A asks B to be friends from B's details ("添加到联系人", then the add screen's send). */
	static void invite(Activity main, String mobile) {
		Activity details = openDetails(main, mobile);
		Screens.click(details, "btn_send");
		Activity add = Screens.next(details);
		assertEquals(FriendAddNewAct.class, add.getClass());
		Screens.tap(Screens.<TopBar>view(add, "topbar").getButtonLayout(4));
		assertTrue(Screens.waitFor(() -> "邀请成功".equals(Screens.latestToast()), 10000));
		details.finish();
	}

	/**
	 * Waits until a notification's push has reached the logged-in account's phone: it can come
	 * after the login, and an open notification list does not reload for it.
	 */
	static void awaitHeldNotification(Activity main, String missing) {
		String account = String.valueOf(LXApplication.getInstance().getAccountId());
		assertTrue(missing, Screens.waitFor(() -> {
			try (Cursor held = main.getContentResolver().query(NotificationTable.getNotificationUri(main), null, "accountid = ?",
					new String[] { account }, null)) {
				return held != null && held.getCount() > 0;
			}
		}, 10000));
	}

	/** The logged-in account agrees to the invitation in its new friends. */
	static void agree(Activity main) {
		ShadowToast.reset();
		awaitHeldNotification(main, "the invitation did not reach the phone");
		openDirectTab(main, 3);
		ListView list = Screens.view(main, "list");
		int title = id(main, "tv_title");
		View first = null;
		for (int i = 0; i < list.getHeaderViewsCount() && first == null; i++) {
			first = find(list.getAdapter().getView(i, null, list), title);
		}
		((View) first.getParent()).performClick();
		Screens.idle(500);
		Activity notes = Screens.next(main);
		assertEquals(NotificationListAct.class, notes.getClass());
		ListView invitations = Screens.view(notes, "listView1");
		// the list's footer is a child before the invitation's row is
		assertTrue("no invitation", Screens.waitFor(() -> invitations.findViewById(id(notes, "okButton")) != null, 10000));
		invitations.findViewById(id(notes, "okButton")).performClick();
		assertTrue(Screens.waitFor(() -> "处理成功".equals(Screens.latestToast()), 10000));
		notes.finish();
	}

	private static View find(View v, int id) {
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
