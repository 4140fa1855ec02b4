/*
 * Helpers shared by the media tests, which drive the app's screens under Robolectric the way a
 * user would. They register and log in accounts, open the contacts tab's nearby entries, tap rows,
 * top bar buttons and dialog choices, and hand a finished screen's result back to the screen that
 * started it. Rows and dialogs are found by the texts they show, which texts and collect gather,
 * so most lookups need no ids. The IDS map is the only state: register fills it and idOf reads it.
 */
package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.contact.Contacts;
import com.valleren.lx.help.appcenter.AppMainAct;
import com.valleren.lx.help.nearby.NearByMeInvited;
import com.valleren.lx.help.nearby.NearbyListFragAct;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.util.LocationHelper;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.view.TopBar;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers of the media tests: the app grid, lists' rows and dialogs. */
public final class Media {
	private Media() {
	}

	/**
	 * Every account that register makes gets this password, so the tests can log the same number
	 * in again with it.
	 */
	static final String PASSWORD = "secret88";

	/** Registers a new mobile account of this name, gender (1 man, 2 woman) and birth year; returns its number. */
	static String register(String name, int gender, String year) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = Screens.newMobile();
		// The three calls follow the register screens' order: the number is checked, the code sent
		// to it (read back through AppServer) is checked, then the account is made. An "s" of 1
		// marks success, and any failed step fails the test at once.
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		JSONObject made = Screens.call(l -> RegisterApi.regMobile(context, mobile, PASSWORD, name, gender, year, "", "", "", l));
		assertEquals(1, made.optInt("s"));
		// The new account's id is kept for idOf. getLong throws if the answer has no accountId.
		IDS.put(mobile, made.getLong("accountId"));
		return mobile;
	}

	private static final Map<String, Long> IDS = new HashMap<String, Long>();

	/** The account id of a number that register made. */
	static long idOf(String mobile) {
		// A number that register did not make gives null here, and unboxing that null into a long
		// throws NullPointerException.
		return IDS.get(mobile);
	}

	/**
	 * Stands for another device at this position: its process has no location yet (the app's
	 * LocationHelper is a singleton of the process) and the device's last known position is this.
	 */
	public static void otherDevice(double latitude, double longitude) {
		try {
			// Setting the static field "instance" to null (null target, since the field is static)
			// drops the helper the process holds, together with whatever location it had.
			Field helper = LocationHelper.class.getDeclaredField("instance");
			helper.setAccessible(true);
			helper.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field fails the test as an AssertionError rather than a
			// checked exception.
			throw new AssertionError(e);
		}
		Contacts.placeDevice(latitude, longitude);
	}

	/** Logs an existing account in from the launcher, with the app's services running (they locate the device). */
	static Activity logIn(String mobile) {
		Activity main = Screens.login(Screens.openLoginScreen(null), mobile, PASSWORD);
		// Tests that log in through Screens.login directly call Services.startRequested themselves
		// after the login, as NearbyTest does.
		Services.startRequested();
		return main;
	}

	/** The people nearby (NearbyListFragAct), from the contacts tab's entry in the nearby channel. */
	static Activity openNearby(Activity main) {
		tab(main, 3);
		// Head item 7 leads to the nearby list and 5 to the invited list. The class check fails at
		// once if the head items' order differs.
		Contacts.openHeadItem(main, 7);
		Activity nearby = Screens.next(main);
		assertEquals(NearbyListFragAct.class, nearby.getClass());
		return nearby;
	}

	/** The people the user greeted (NearByMeInvited), from the contacts tab's entry in the nearby channel. */
	static Activity openInvited(Activity main) {
		tab(main, 3);
		Contacts.openHeadItem(main, 5);
		Activity invited = Screens.next(main);
		assertEquals(NearByMeInvited.class, invited.getClass());
		return invited;
	}

	/**
	 * A long press on the list's row that shows the text, and the choice of this title in the
	 * context menu that the list makes for it (the system's part: it builds the menu and hands the
	 * item chosen to the screen).
	 */
	static void contextMenu(Activity screen, ListView list, String text, String title) {
		int row = rowWith(list, text);
		assertTrue("no row shows " + text, row >= 0);
		// The row's view is made fresh by the adapter, so the row need not be laid out on screen.
		View view = list.getAdapter().getView(row, null, list);
		RoboMenu items = new RoboMenu(screen);
		// Every ContextMenu call is forwarded by reflection to the RoboMenu. The list's listener
		// may therefore only use methods RoboMenu has; any other method makes invoke throw
		// IllegalArgumentException.
		ContextMenu menu = (ContextMenu) Proxy.newProxyInstance(ContextMenu.class.getClassLoader(),
				new Class<?>[] { ContextMenu.class }, (proxy, method, args) -> method.invoke(items, args));
		// The list's registered listener fills the menu, given the row's position and adapter id,
		// just as a long press hands them over.
		Shadows.shadowOf(list).getOnCreateContextMenuListener().onCreateContextMenu(menu, view,
				new AdapterView.AdapterContextMenuInfo(view, row, list.getAdapter().getItemId(row)));
		for (int i = 0; i < items.size(); i++) {
			// getTitle gives a CharSequence, so titles are compared as strings. The first item
			// with the title is the one chosen.
			if (title.equals(String.valueOf(items.getItem(i).getTitle()))) {
				screen.onContextItemSelected(items.getItem(i));
				Screens.idle(300);
				return;
			}
		}
		throw new AssertionError("the menu offers no " + title);
	}

	/** Taps a top bar button (1 left, 3 and 4 right); its layout takes the touch. */
	static void topBar(Activity activity, int index) {
		Screens.tap(Screens.<TopBar>view(activity, "topbar").getButtonLayout(index));
	}

	/** Hands a finished screen's result back to the screen that started it, as the system does. */
	static void returnResult(Activity from, Activity child) {
		// The child must have finished itself, normally after setResult; otherwise there is no
		// result to hand back.
		assertTrue(child.getClass().getSimpleName() + " is not finishing", child.isFinishing());
		ShadowActivity shadow = Shadows.shadowOf(child);
		// The shadow uses the child's own starting intent to find the request code of the
		// startActivityForResult call, then delivers the code and data to from's onActivityResult.
		Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		Screens.idle(300);
	}

	/** Picks the choice of this text in the dialog shown last: its list's row, or its button. */
	static void dialogChoice(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		// The failure message lists every text the dialog shows, so it is clear what was on offer.
		assertTrue("the dialog offers no " + text + ": " + texts(dialog.getWindow().getDecorView()),
				choose(dialog.getWindow().getDecorView(), text));
		Screens.idle(300);
	}

	/**
	 * The search is depth first and stops at the first choice that takes the click. A TextView
	 * with the right text but no click listener makes performClick return false, and the search
	 * goes on among its siblings.
	 */
	private static boolean choose(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// A row matches only if its whole shown text is this one text. A row showing just
				// "女" gives "女|", while a row showing "性别|女|" does not match "女". An AdapterView's
				// own child views are never searched.
				if (texts(list.getAdapter().getView(i, null, list)).equals(text + "|")) {
					return list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (choose(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Shows MainAct's tab (0 newest .. 4 conversations) as a tap on the tab bar does. */
	static void tab(Activity main, int index) {
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(index).performClick();
		// The idle gives the tab's content time to load before the caller looks at it.
		Screens.idle(500);
	}

	/** The app grid of MainAct's app tab (my apps, then the add cell). */
	static GridView appGrid(Activity main) {
		tab(main, 2);
		return Screens.view(main, "baseGridView");
	}

	/** Opens the app centre from the app grid's last cell ("添加情景"). */
	static Activity openAppCentre(Activity main) {
		GridView grid = appGrid(main);
		// The add cell is always last: with 5 cells it sits at position 4.
		int add = grid.getAdapter().getCount() - 1;
		assertTrue(texts(grid.getAdapter().getView(add, null, grid)).contains("添加情景"));
		// The view passed is null and the id is 0, so this only works if the grid's listener goes
		// by position alone.
		grid.performItemClick(null, add, 0);
		Activity centre = Screens.next(main);
		assertNotNull("the add cell opens no screen", centre);
		assertEquals(AppMainAct.class, centre.getClass());
		Screens.idle(1000);
		return centre;
	}

	/** A view of the screen's fragment of this class (the pages' views share ids). */
	@SuppressWarnings("unchecked")
	static <T extends View> T inFragment(Activity activity, Class<? extends Fragment> cls, String idName) {
		// The first fragment of the class that has a view wins. Searching only inside its view
		// keeps another page's view with the same id from being returned.
		for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f) && f.getView() != null) {
				T v = (T) f.getView().findViewById(id(activity, idName));
				assertNotNull(cls.getSimpleName() + " has no view " + idName, v);
				return v;
			}
		}
		throw new AssertionError("no fragment " + cls.getSimpleName());
	}

	static int id(Activity activity, String name) {
		// getIdentifier returns 0 when the app's package has no id of that name.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** The texts of the rows that the list's adapter makes, one line a row. */
	static String rows(AdapterView<?> list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// On a ListView with headers, getAdapter wraps the data, so the header and footer rows
			// are listed too.
			out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	/** The position (in the adapter, headers included) of the first row after the headers that shows the text, or -1. */
	static int rowWith(AdapterView<?> list, String text) {
		// The search starts after the headers, so a header that shows the same text is never
		// taken. The returned position is still the adapter's, so performItemClick and getItemId
		// can use it directly. Matching is by contains: "小红" also finds "小红（自己）".
		int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		for (int i = headers; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** A tap on the list's row that shows the text. */
	static void clickRow(AdapterView<?> list, String text) {
		int row = rowWith(list, text);
		assertTrue("no row shows " + text + ":\n" + rows(list), row >= 0);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		Screens.idle(300);
	}

	/** A tap on a view (by id name) of the list's row that shows the text. */
	static void clickInRow(AdapterView<?> list, String text, String idName) {
		int row = rowWith(list, text);
		assertTrue("no row shows " + text + ":\n" + rows(list), row >= 0);
		// The view is taken from a freshly made row, so the click reaches the listener that the
		// adapter set on that view.
		View v = list.getAdapter().getView(row, null, list).findViewById(list.getResources()
				.getIdentifier(idName, "id", list.getContext().getPackageName()));
		assertNotNull("the row has no " + idName, v);
		v.performClick();
		Screens.idle(300);
	}

	/** The shown texts under the view, joined with '|'. */
	static String texts(View root) {
		// A row whose views show "小红" and "32" gives "小红|32|".
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		// An INVISIBLE or GONE view is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews as well, so their texts count. Empty texts leave
		// no separator.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Taps a button (button1 confirms, button2 cancels) of the dialog shown last. */
	static void dialogButton(Activity activity, String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		// The id is resolved in the activity's package, and only the dialog shown last is
		// searched.
		View button = dialog.findViewById(id(activity, idName));
		assertNotNull("the dialog has no " + idName, button);
		button.performClick();
		Screens.idle(300);
	}
}
