/*
 * Screen and server steps shared by the contact, feed, photo wall and chat tests: making accounts
 * with one fixed password, logging in and switching between accounts, driving the contacts tab,
 * the friend link, the new-friends list and bottom menus, reading adapter rows as lists of texts,
 * and waiting for the app's own server calls. The helpers build on each other: invite goes through
 * openDetailsBySearch, which uses searchAccount, which opens the contacts tab; makeFriends chains
 * invite, switchTo and agree. Every login path ends in awaitPush, so callers can read
 * LXApplication's account id at once and count on that account's XMPP session being online.
 */
package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valleren.contact.FriendAddNewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.lx.help.contact.FriendLink;
import com.valleren.message.NotificationListAct;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.XmppServer;
import com.valleren.view.TopBar;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the contact, feed and photo wall tests (and the chat tests, which need friends) do alike on
 * the screens.
 */
public final class Contacts {
	/**
	 * Every account made here is registered and logged in with this password.
	 */
	public static final String PASSWORD = "secret88";

	private Contacts() {
	}

	/** The device's last known position (GPS), which the location stand-in hands to the app. */
	public static void placeDevice(double latitude, double longitude) {
		// Only the GPS provider's last known location is set, stamped with the current time.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Registers a new account "小红" through the register screens' own calls; returns its mobile number. */
	public static String registerOther() throws Exception {
		return registerOther("小红");
	}

	/** Registers a new account of the given nickname; returns its mobile number. */
	public static String registerOther(String name) throws Exception {
		// A new number is drawn on every call, so registering the same nickname twice gives two
		// separate accounts.
		String mobile = Screens.newMobile();
		Screens.register(RuntimeEnvironment.getApplication(), mobile, PASSWORD, name);
		return mobile;
	}

	/** Logs a new account in, with the app's services running and its push connection up. */
	public static Activity loginToMain(String mobile) throws Exception {
		Activity main = Screens.loginToMain(mobile, PASSWORD);
		awaitPush();
		return main;
	}

	/** Logs out through the settings and an existing account in; MainAct, with its push connection up. */
	public static Activity switchTo(Activity main, String mobile) {
		// logout returns the login screen, which is the only screen kept alive below.
		Activity loginScreen = Screens.logout(main);
		// the login clears the task on a device; Robolectric keeps the old account's screens, whose
		// receivers would call the server under the old session
		List<Activity> left = new ArrayList<Activity>();
		// Activities in every live stage are gathered; destroyed ones are left out.
		for (Stage stage : EnumSet.of(Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED)) {
			left.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
		}
		for (Activity activity : left) {
			if (activity != loginScreen) {
				try {
					InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
				} catch (IllegalArgumentException e) {
					// MainAct's conversations tab unregisters a receiver it never registered (see im.Accounts)
				}
			}
		}
		// The new account logs in from the kept login screen, and its push connection is awaited
		// before returning.
		Activity other = Screens.login(loginScreen, mobile, PASSWORD);
		awaitPush();
		return other;
	}

	/** Creates the app's services as the system does and waits for the account's XMPP login. */
	public static void awaitPush() {
		// The account id is read before the services start, and the wait checks that same account.
		long account = LXApplication.getInstance().getAccountId();
		Services.startRequested();
		assertTrue("no XMPP login of account " + account, Screens.waitFor(() -> XmppServer.isOnline(account), 20000));
	}

	/**
	 * Answers the app's "开启定位" dialog (shown where a screen needs the position and none is
	 * stored yet) with "去设置", as a user does, and waits until the location service has stored
	 * the device's position.
	 */
	public static void allowLocation() {
		// When a position is already stored, no location dialog is expected, so the method returns
		// at once.
		if (!LocationPrefs.isLocationEmpty(RuntimeEnvironment.getApplication())) {
			return;
		}
		Dialog dialog = null;
		// Among the showing dialogs, the last one whose texts contain 开启定位 is the one used.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.isShowing() && Screens.texts(shown.getWindow().getDecorView()).contains("开启定位")) {
				dialog = shown;
			}
		}
		// The texts of all dialogs are collected only for the failure message.
		List<List<String>> all = new ArrayList<List<String>>();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			all.add(Screens.texts(shown.getWindow().getDecorView()));
		}
		assertNotNull("no location dialog: " + all + " stored " + LocationPrefs.getLat(RuntimeEnvironment.getApplication()), dialog);
		// The button is looked up by the name button1 in the app's package and clicked.
		dialog.findViewById(dialog.getContext().getResources().getIdentifier("button1", "id",
				dialog.getContext().getPackageName())).performClick();
		// Services are started again so the location service set off by the answer runs and stores
		// the position.
		Services.startRequested();
		assertTrue("the app stored no location", Screens.waitFor(
				() -> !LocationPrefs.isLocationEmpty(RuntimeEnvironment.getApplication()), 20000));
	}

	/** MainAct's contacts tab in the direct channel ("直联"), as a user opens it. */
	public static ListView openDirectContacts(Activity main) {
		// The direct channel is selected first, and then the fourth child of the tab widget is
		// clicked.
		Screens.click(main, "fl_channel_direct");
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
		// The idle gives the list time to load before it is returned.
		Screens.idle(1000);
		return Screens.view(main, "list");
	}

	/** The contacts tab's entry row at the given place (0 new friends, 1 visitors, 2 search, 3 chat groups). */
	public static void openHeadItem(Activity main, int index) {
		ListView list = Screens.view(main, "list");
		// Only header rows are searched. Their tv_title views are gathered in layout order, so
		// index 3 picks the fourth title, and the title's parent is clicked because the parent is
		// the row that takes the tap.
		int id = main.getResources().getIdentifier("tv_title", "id", main.getPackageName());
		List<View> titles = new ArrayList<View>();
		for (int i = 0; i < list.getHeaderViewsCount(); i++) {
			find(list.getAdapter().getView(i, null, list), id, titles);
		}
		((View) titles.get(index).getParent()).performClick();
		Screens.idle(500);
	}

	/**
	 * A depth-first walk that checks each view before its children, so matches come out in layout
	 * order.
	 */
	private static void find(View v, int id, List<View> into) {
		if (v.getId() == id) {
			into.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), id, into);
			}
		}
	}

	/** The texts that each row of a list's adapter shows, headers and footers included. */
	public static List<List<String>> rows(AdapterView<?> list) {
		List<List<String>> rows = new ArrayList<List<String>>();
		// Each row is built fresh with a null convertView, so the texts do not depend on what the
		// list has laid out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(Screens.texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** The list position of the first row after the list's headers that shows the given text, or -1. */
	public static int rowWith(AdapterView<?> list, String text) {
		List<List<String>> rows = rows(list);
		// For a ListView the search starts after the headers, yet the position returned still
		// counts them, which matches the adapter's positions; other AdapterViews are searched from
		// 0.
		for (int i = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the first row that shows the given text. */
	public static void clickRow(AdapterView<?> list, String text) {
		int at = rowWith(list, text);
		assertTrue("no row shows " + text + ": " + rows(list), at >= 0);
		// The click passes the freshly built row, its position and the adapter's item id, as a
		// real tap would.
		list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
		Screens.idle(500);
	}

	/** The contact of an account that a contact list's adapter holds, or null. */
	public static Contact contactIn(ListView list, long accountId) {
		// Every adapter item is checked, and items that are not Contacts are skipped; null means
		// the account is not in the list.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Contact && ((Contact) item).getcAccountId() == accountId) {
				return (Contact) item;
			}
		}
		return null;
	}

	/** Taps the first row that shows the given text where the row itself takes the tap (its own click listener). */
	static void tapRow(ListView list, String text) {
		int at = rowWith(list, text);
		assertTrue("no row shows " + text + ": " + rows(list), at >= 0);
		// performClick returns true only when a click listener ran, so a row that does not handle
		// taps fails here.
		assertTrue("nothing handles a tap on " + text, list.getAdapter().getView(at, null, list).performClick());
		Screens.idle(500);
	}

	/**
	 * The friend link (添加朋友, the contacts tab's top-bar button in the direct channel): the
	 * account search in its header, as a user types and taps the search icon.
	 */
	public static Activity searchAccount(Activity main, String keyword) {
		openDirectContacts(main);
		Screens.click(main, "fl_right");
		Activity link = Screens.next(main);
		assertEquals(FriendLink.class, link.getClass());
		ListView list = Screens.view(link, "list");
		// The search field and its icon sit in the list's header, so they are looked up within the
		// list.
		EditText edit = list.findViewById(id(link, "editText"));
		edit.requestFocus();
		// The shadow's current focus is set as well, so code that reads the screen's focus finds
		// the field.
		Shadows.shadowOf(link).setCurrentFocus(edit);
		edit.setText(keyword);
		// The latest toast is remembered by identity, so any new toast ends the wait, even one
		// with the same text.
		Toast before = ShadowToast.getLatestToast();
		list.findViewById(id(link, "img_select")).performClick();
		// The wait ends on a started activity, a new toast, or the time limit, and nothing is
		// asserted here, so callers check which one happened.
		Screens.waitFor(() -> Shadows.shadowOf(link).peekNextStartedActivity() != null
				|| ShadowToast.getLatestToast() != before, 10000);
		return link;
	}

	/** Searches an account from the friend link and opens its details. */
	public static Activity openDetailsBySearch(Activity main, String mobile) {
		Activity link = searchAccount(main, mobile);
		// searchAccount stops at the first toast too, which may be one of another screen's loads
		assertNotNull("the search opened no details; toast " + Screens.latestToast(), Screens.waitForStarted(link, 10000));
		Activity details = Screens.next(link);
		assertEquals(ContactInfoDetailsAct.class, details.getClass());
		Screens.idle(1000);
		return details;
	}

	/** The contacts tab's "new friends" (NotificationListAct) with its invitations. */
	public static Activity openNewFriends(Activity main) {
		openDirectContacts(main);
		openHeadItem(main, 0);
		Activity notes = Screens.next(main);
		assertEquals(NotificationListAct.class, notes.getClass());
		Screens.idle(1000);
		return notes;
	}

	/** Sends an invitation from the account logged in to the account of a number (friend link, details, 发送). */
	public static void invite(Activity main, String mobile, String text) {
		Activity details = openDetailsBySearch(main, mobile);
		Screens.click(details, "btn_send");
		Activity add = Screens.next(details);
		assertEquals(FriendAddNewAct.class, add.getClass());
		Screens.type(add, "edit_name", text);
		Screens.tap(Screens.<TopBar>view(add, "topbar").getButtonLayout(4));
		// Sending counts as done only when the success toast becomes the latest toast.
		assertTrue("the invitation was not sent", Screens.waitFor(() -> "邀请成功".equals(Screens.latestToast()), 10000));
	}

	/** Agrees to the invitation of the given text under "new friends"; returns that screen. */
	public static Activity agree(Activity main, String text) {
		// The list shows what the app held when it opened (no later notification reaches it): a user
		// whose invitation came after that goes back and opens the list again.
		Activity notes = openNewFriends(main);
		// With tries starting at 1, the list is opened at most three times: the first opening plus
		// two reopenings, each waiting up to 7000 for the text.
		for (int tries = 1; tries < 3 && !shows(notes, text); tries++) {
			notes.finish();
			notes = openNewFriends(main);
		}
		ListView invitations = Screens.view(notes, "listView1");
		assertTrue("no invitation " + text, shows(notes, text));
		// rowWith returns a position that counts headers, which matches the ListView adapter's own
		// positions.
		View row = invitations.getAdapter().getView(rowWith(invitations, text), null, invitations);
		// The button clicked belongs to a freshly built row view, not the one on screen, so this
		// relies on the adapter attaching the button's listener when it builds the row.
		row.findViewById(id(notes, "okButton")).performClick();
		assertTrue("the invitation was not answered", Screens.waitFor(() -> "处理成功".equals(Screens.latestToast()), 10000));
		return notes;
	}

	private static boolean shows(Activity notes, String text) {
		ListView invitations = Screens.view(notes, "listView1");
		// The return value is whether the row appeared within that wait.
		return Screens.waitFor(() -> rowWith(invitations, text) >= 0, 7000);
	}

	/**
	 * Makes the two accounts friends as their users do: A (logged in) invites B from the friend
	 * link, B logs in and agrees, A logs in again; returns A's MainAct.
	 */
	public static Activity makeFriends(Activity mainA, String mobileA, String mobileB) {
		invite(mainA, mobileB, "你好");
		Activity mainB = switchTo(mainA, mobileB);
		agree(mainB, "你好").finish();
		// Returns A's main screen after switching back to A, with push awaited.
		return switchTo(mainB, mobileA);
	}

	/** Picks the item with this label in the bottom menu that shows last (view.BottomMenuDialog). */
	public static void pickMenuItem(String label) {
		// The latest dialog shown is taken to be the menu.
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = menu.findViewById(menu.getContext().getResources().getIdentifier("list_funitem", "id",
				menu.getContext().getPackageName()));
		clickRow(items, label);
	}

	/** Sends one of the app's own server calls and waits for its answer, as it comes (null on an error). */
	public static String answer(Screens.Call call) throws Exception {
		// One-element arrays let the anonymous listener write values that the wait and the return
		// read.
		String[] result = new String[1];
		boolean[] done = new boolean[1];
		call.send(new RequestListener() {
			@Override
			public void onComplete(String text) {
				result[0] = text;
				done[0] = true;
			}

			@Override
			public void onError(LXHTTPException e) {
				// On an error the result stays null while done is set, so the method returns null.
				done[0] = true;
			}
		});
		// The test fails if neither callback ran within the wait.
		assertTrue("no answer from the server", Screens.waitFor(() -> done[0], 20000));
		return result[0];
	}

	/**
	 * Resolves a view id by name in the screen's package; getIdentifier gives 0 when no such id
	 * exists.
	 */
	static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
