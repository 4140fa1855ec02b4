/*
 * Helpers that drive the app only through its own screens, dialogs and entry points, shared by the
 * room tests. Several of them act on ShadowDialog's latest dialog or on Screens.next, so each must
 * run straight after the tap that shows that dialog or starts that screen. The account switch
 * chains logout, the switch screen and login, and waits on each started screen before it goes on.
 */
package com.valleren.meetingroom;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.model.FunItem;
import com.valleren.start.Screens;
import com.valleren.util.LocationHelper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What the meeting-room, queen-room and make-friends tests do alike on the screens. */
final class Rooms {
	private Rooms() {
	}

	/**
	 * The device's last known position (GPS), which the location stand-in hands to the app. The
	 * app's location helper is a process-wide singleton bound to the application it was first
	 * started with; Robolectric keeps it from an earlier test (whose application is gone), where a
	 * device starts each run with none: it is dropped so that this run's app makes its own.
	 */
	static void placeDevice(double latitude, double longitude) {
		try {
			// The static field is named instance; if it is missing or cannot be reached, the
			// reflective error becomes an AssertionError that fails the test.
			java.lang.reflect.Field helper = LocationHelper.class.getDeclaredField("instance");
			helper.setAccessible(true);
			// A null target is allowed because the field is static.
			helper.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider gets a last known fix, on the LocationManager of this run's
		// application.
		Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Opens a screen by an app entry that this test builds itself: nothing in the program (no app
	 * list, server data, URI or screen) opens the queen meeting-room list (see README, meeting rooms).
	 */
	static Activity openApp(Activity from, String title, String className) throws Exception {
		// The entry carries just these four keys; type 1 and needLogin true are passed as they
		// stand.
		LXApp app = LXApp.LXAppManage(new JSONObject().put("title", title).put("type", 1)
				.put("needLogin", true).put("className", className));
		AppConfig.openApp(from, app, 0L);
		Activity opened = Screens.next(from);
		assertNotNull("the app entry opens no screen", opened);
		return opened;
	}

	/** Picks the item of the dialog's list shown last (a bottom menu) at the given index. */
	static void pickMenuItem(Activity activity, int index) {
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = menu.findViewById(activity.getResources().getIdentifier("list_funitem", "id", activity.getPackageName()));
		// performItemClick counts header rows, so with one header index 0 becomes position 1; the
		// view is null and the id is 0.
		items.performItemClick(null, index + items.getHeaderViewsCount(), 0);
		Screens.idle(100);
	}

	/** The list position of the first row that shows the given text, or -1. */
	static int rowWith(AdapterView<?> list, String text) {
		if (list.getAdapter() == null) {
			return -1; // the screen's own load has not bound the list yet
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convert view makes the adapter build each row afresh, so rows that are not on
			// screen are searched too; the first match wins.
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.shownText(row, text) != null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Goes over to another account as a user does: logs out in the settings (MainAct's own logo,
	 * the own details' top bar, "退出当前账号", confirmed), then "切换帐号" and LoginDlg; a new
	 * account is registered first (through the register screens' own calls). Returns MainAct.
	 */
	static Activity switchAccount(Activity main, String mobile, boolean register) throws Exception {
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		Screens.tapTopBar(me, 4);
		Activity settings = Screens.next(me);
		assertNotNull("the own details open no settings", settings);
		ListView items = Screens.view(settings, "advancedFunList");
		int row = -1;
		// The row is found by its text rather than by a fixed position; if several items match,
		// the last one is kept.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			Object item = items.getAdapter().getItem(i);
			if (item instanceof FunItem && "退出当前账号".equals(((FunItem) item).getText())) {
				row = i;
			}
		}
		items.performItemClick(null, row, row);
		// The short idle lets the confirm dialog appear before its button1 is clicked.
		Screens.idle(100);
		ShadowDialog.getLatestDialog().findViewById(
				settings.getResources().getIdentifier("button1", "id", settings.getPackageName())).performClick();
		// Logout is given up to twenty seconds to start the next screen.
		assertNotNull("logout opened no login screen", Screens.waitForStarted(settings, 20000));
		Activity last = Screens.next(settings);
		Screens.click(last, "tv_switch");
		Activity login = Screens.next(last);
		// Registration runs before the login fields are filled; every account here shares the
		// password secret88.
		if (register) {
			Screens.register(login, mobile, "secret88");
		}
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "secret88");
		Screens.click(login, "login");
		Intent next = Screens.waitForStarted(login, 20000);
		// The latest toast is put into the message to show why login failed.
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), next);
		return Screens.next(login);
	}
}
