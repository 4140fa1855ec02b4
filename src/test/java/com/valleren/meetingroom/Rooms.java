package com.valleren.meetingroom;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.start.Screens;
import com.valleren.view.TopBar;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What the meeting-room, queen-room and make-friends tests do alike on the screens. */
final class Rooms {
	private Rooms() {
	}

	/** The device's last known position (GPS), which the location stand-in hands to the app. */
	static void placeDevice(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Opens an app of the app list as the app centre opens it: by its class name. */
	static Activity openApp(Activity from, long id, String title, String className) throws Exception {
		LXApp app = LXApp.LXAppManage(new JSONObject().put("id", id).put("title", title).put("type", 1)
				.put("needLogin", true).put("className", className));
		AppConfig.openApp(from, app, 0L);
		Activity opened = Screens.next(from);
		assertNotNull("the app entry opens no screen", opened);
		return opened;
	}

	/** Taps a top bar button (1 left, 4 right) as a finger does: its layout takes the touch. */
	static void tapTopBar(Activity activity, int index) {
		tap(Screens.<TopBar>view(activity, "topbar").getButtonLayout(index));
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Screens.idle(100);
	}

	/** Picks the item of the dialog's list shown last (a bottom menu) at the given index. */
	static void pickMenuItem(Activity activity, int index) {
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView items = menu.findViewById(activity.getResources().getIdentifier("list_funitem", "id", activity.getPackageName()));
		items.performItemClick(null, index + items.getHeaderViewsCount(), 0);
		Screens.idle(100);
	}

	/** The list position of the first row that shows the given text, or -1. */
	static int rowWith(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (shownText(row, text) != null) {
				return i;
			}
		}
		return -1;
	}

	/** A shown TextView under root whose text holds the given text. */
	static TextView shownText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = shownText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static boolean shows(Activity activity, String text) {
		return shownText(activity.getWindow().getDecorView(), text) != null;
	}
}
