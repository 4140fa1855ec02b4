/*
 * Walks one chain of screens on an emulated phone, moving on only by touches, so each step needs
 * the screen before it to have laid out its controls. Every touch first runs the onScreen checks,
 * so a control that is hidden, has no size or lies outside its window fails before it is pressed.
 * Screens.next is called right after the touch that should start a screen. Login and the main
 * screen depend on the account that Screens.register creates just before the login.
 */
package com.valleren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.valleren.lianxi.MainAct;
import com.valleren.login.LoginDlg;
import com.valleren.register.RegAlienAct1;
import com.valleren.view.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the start on a phone of 360 by 740 dp, with native graphics: each control that
 * a screen's code uses is shown with a size, lies on the screen, and takes a touch at its middle,
 * which is how the walk goes on (welcome guide, register, login, the main screen's header, its
 * five tabs with their dialog, popup and contact picker, the own details and the settings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
	@Test
	public void eachControlFromTheStartIsShownAndTakesATouch() throws Exception {
		Screens.startServer();
		Activity welcome = Screens.openWelcome(null);
		touch(welcome, Screens.view(welcome, "btn_registration"));
		Activity register = Screens.next(welcome);
		assertEquals(RegAlienAct1.class, register.getClass());
		shown(register, "et_phone", "et_code", "btn_again", "regComplete", "iv_login");
		// The register screen is left open; this touch still goes straight to the welcome window's
		// views.
		touch(welcome, Screens.view(welcome, "btn_login"));
		Activity login = Screens.next(welcome);
		assertEquals(LoginDlg.class, login.getClass());
		shown(login, "et_phone", "et_pwd", "forgetPassword");
		// The number is registered before it is typed, so the login uses an account made in this
		// run.
		String mobile = Screens.newMobile();
		Screens.register(login, mobile, "secret88");
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "secret88");
		touch(login, Screens.view(login, "login"));
		// A null result means no screen started within 20000 ms, and the message then carries the
		// latest toast.
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), Screens.waitForStarted(login, 20000));
		Activity main = Screens.next(login);
		assertEquals(MainAct.class, main.getClass());
		shown(main, "iv_head_logo", "fl_channel_direct", "fl_channel_nearby", "fl_right");
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		// Goes from the last tab down to the first, so the contact picker on tab 4 is opened and
		// finished before the other tabs are walked.
		for (int i = 4; i >= 0; i--) {
			touch(main, tabs.getTabWidget().getChildTabViewAt(i));
			assertEquals("a touch on tab " + i + " opens another tab", i, tabs.getCurrentTab());
			// Gives a dialog that opens with the tab time to appear before the latest dialog is
			// read.
			Screens.idle(1000);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The latest dialog may be one an earlier tab closed, so only a dialog still showing
			// is touched.
			if (dialog != null && dialog.isShowing()) {
				// The id is looked up in the app's own package, and the touch goes to the dialog's
				// window, whose size bounds the check.
				View cancel = dialog.findViewById(main.getResources().getIdentifier("button2", "id", main.getPackageName()));
				touch(dialog.getWindow().getDecorView(), cancel);
				assertTrue("the dialog's button takes no touch", !dialog.isShowing());
			}
			shown(main, "fl_right");
			if (i == 4) {
				touch(main, Screens.view(main, "emptyFrame"));
				Activity picker = Screens.next(main);
				assertNotNull("the empty conversation list opens no contact picker", picker);
				shown(picker, "EditText_Search", "okBtn");
				picker.finish();
			} else if (i == 3) {
				shown(main, "et_search_side");
			} else if (i < 2) {
				shown(main, "button_filter_by_person", "button_filter_area");
				touch(main, Screens.view(main, "fl_right"));
				PopupWindow send = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				assertTrue("the right button opens no popup on tab " + i, send != null && send.isShowing());
				// The popup has its own window, so its root view bounds the send_text check
				// instead of the activity's window.
				View root = send.getContentView().getRootView();
				onScreen(root, root.findViewById(main.getResources().getIdentifier("send_text", "id", main.getPackageName())));
				send.dismiss();
			}
		}
		touch(main, Screens.view(main, "iv_head_logo"));
		Activity me = Screens.next(main);
		assertNotNull("the own logo opens no screen", me);
		TopBar bar = Screens.view(me, "topbar");
		touch(me, bar.getButtonLayout(4));
		Activity settings = Screens.next(me);
		assertNotNull("the own details' top bar opens no settings", settings);
		ListView items = Screens.view(settings, "advancedFunList");
		// A list with no rows laid out gives null here, which fails as a missing control.
		onScreen(settings.getWindow().getDecorView(), items.getChildAt(0));
	}

	/** Fails unless each of the screen's views of these ids is shown with a size, on the screen. */
	private static void shown(Activity screen, String... ids) {
		for (String id : ids) {
			onScreen(screen.getWindow().getDecorView(), Screens.view(screen, id));
		}
	}

	/**
	 * A view without an id, such as a tab or list row, is named by its class. Bounds are in
	 * pixels. For example, a view at x 300 that is 80 wide ends at 380, past a root 360 wide, and
	 * fails.
	 */
	private static void onScreen(View root, View v) {
		assertNotNull("a control is missing", v);
		String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
		assertTrue(name + " is not shown", v.isShown());
		assertTrue(name + " is 0 px: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		assertTrue(name + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
				&& at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
	}

	/** A finger on the middle of a shown view, given to the window as a whole. */
	private static void touch(Activity screen, View v) {
		touch(screen.getWindow().getDecorView(), v);
	}

	/**
	 * A view at 20,100 of 80 by 40 is touched at 60,120. Up comes 50 ms after down with the same
	 * down time. The idle lets click handlers and any started screen run.
	 */
	private static void touch(View root, View v) {
		onScreen(root, v);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f;
		float y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Screens.idle(200);
	}
}
