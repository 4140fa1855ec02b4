package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;
import com.valleren.view.TopBar;

/** Part O's apps, opened as the app list opens them, and what their screens show. */
final class Apps {
	private Apps() {
	}

	/** Registers a woman's mobile account (小红) through the register screens' own server calls. */
	static void registerWoman(String mobile) throws Exception {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", "小红", 2, "1992", "", "",
				"", l)).optInt("s"));
	}

	/** Opens the nearby app of this id from the shipped app list, as the app grid opens it. */
	static Activity open(Activity from, long id, Class<? extends Activity> screen) {
		LXApp found = null;
		for (LXApp app : AppConfig.loadAppList(from, -3L)) {
			if (app.getId() == id) {
				found = app;
			}
		}
		assertNotNull("the app list holds no app " + id, found);
		AppConfig.openApp(from, found, -3L);
		Activity opened = Screens.next(from);
		assertNotNull("the app " + id + " opens no screen; toast: " + Screens.latestToast(), opened);
		assertEquals(screen, opened.getClass());
		return opened;
	}

	/** Taps a button of the screen's top bar (1 left, 3 and 4 right). */
	static void tapTopBar(Activity activity, int index) {
		View button = Screens.<TopBar>view(activity, "topbar").getButtonLayout(index);
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Screens.idle(100);
	}

	/** The texts of the shown TextViews under the view, in order. */
	static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The rows that a list shows (laid out), their texts joined. */
	static String rows(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 4000);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	/** Hands a finished screen's result back to the screen that started it, as the system does. */
	static void returnResult(Activity from, Activity child) {
		assertTrue(child.getClass().getSimpleName() + " is not finishing", child.isFinishing());
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
		org.robolectric.Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(),
				shadow.getResultIntent());
		Screens.idle(100);
	}

	/** A view of the main screen's tab fragment with this tag (the tabs' views share ids). */
	@SuppressWarnings("unchecked")
	static <T extends View> T inTab(Activity main, String tag, String idName) {
		View root = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
				.findFragmentByTag(tag).getView();
		T v = (T) root.findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName()));
		assertNotNull(tag + " has no view " + idName, v);
		return v;
	}
}
