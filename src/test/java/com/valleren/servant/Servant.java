package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.login.AccountLoginUtils;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;

import org.robolectric.RuntimeEnvironment;

/** The servant app (主仆, app 40), opened as the app list opens it, and small helpers of its tests. */
final class Servant {
	private Servant() {
	}

	/** Registers a woman's mobile account (the masters) through the register screens' own server calls. */
	static void registerWoman(String mobile) throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", "小红", 2, "1992", "", "",
				"", l)).optInt("s"));
	}

	/**
	 * Opens the servant app from the nearby app list (assets/app_3.xml, id 40, lianxi://app_40/profile),
	 * as the app grid opens an entry. The list shows the ids the server's config names; the stand-in's
	 * getConfig names none, so the test stores that config as the app does on its answer.
	 */
	static HomeActivity open(Activity from) {
		AccountLoginUtils.saveServerConfig(from, "", "", "26,40", "");
		LXApp found = null;
		for (LXApp app : AppConfig.loadAppList(from, -3L)) {
			found = app.getId() == 40 ? app : found;
		}
		assertNotNull("the app list holds no servant app", found);
		AppConfig.openApp(from, found, -3L);
		Activity opened = Screens.next(from);
		assertNotNull("the servant app opens no screen; toast: " + Screens.latestToast(), opened);
		assertEquals(HomeActivity.class, opened.getClass());
		Screens.idle(500);
		return (HomeActivity) opened;
	}

	/** Picks a tag and an age group on the declaration panel and confirms; waits for the server's answer. */
	static void declare(Activity screen, String brand, String age) {
		Screens.click(screen, brand);
		Screens.click(screen, age);
		Screens.click(screen, "ms_confirm");
		Screens.waitFor(() -> !com.valleren.lx.servant.a.ServantSession.getInstance().isDeclarationUnset(), 20000);
		Screens.idle(500);
	}

	/** Taps the right button (its text) of a servant top bar. */
	static void tapRight(com.valleren.lx.servant.common.view.TopBar bar) {
		View right = bar.findViewById(bar.getResources().getIdentifier("topbar_right_text", "id",
				bar.getContext().getPackageName()));
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		Screens.idle(300);
	}

	/** The view of this id name under a view. */
	@SuppressWarnings("unchecked")
	static <T extends View> T viewIn(View root, String idName) {
		T v = (T) root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
		assertNotNull("no view " + idName, v);
		return v;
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
}
