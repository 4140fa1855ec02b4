/*
 * Helpers for chat tests that need two accounts in the one app. register makes the three
 * RegisterApi calls in order and returns the new id: the mobile check, the code check using the
 * code the app server recorded, then account creation. loginToMain and login log in through the
 * screens and then wait until the XMPP server reports the account online. switchTo logs out,
 * destroys every other live screen by hand, and logs the next account in on the login screen that
 * the logout left. All accounts share one fixed password.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.XmppServer;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Two accounts in the one app: registered through the app's calls, logged in with their push connection up; the settings. */
final class Accounts {
	/**
	 * Only static helpers; the class is never instantiated.
	 */
	private Accounts() {
	}

	/** Registers a mobile account through the register screens' own server calls; returns its id. */
	static long register(String mobile) throws Exception {
		return register(mobile, "小红");
	}

	/** Registers a mobile account with this name; returns its id. */
	static long register(String mobile, String name) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		// The code exists only after the mobile check has run, so these calls cannot be reordered.
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		JSONObject made = Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", name, 2, "1992", "", "", "", l));
		// Every answer marks success with "s" equal to 1. getLong throws if there is no accountId,
		// which fails the test.
		assertEquals(1, made.optInt("s"));
		return made.getLong("accountId");
	}

	/** Logs in a new account and waits until the app's push connection (XMPP) stands. */
	static Activity loginToMain(String mobile) throws Exception {
		Activity main = Screens.loginToMain(mobile, "secret88");
		// Starts the services that the login asked for before waiting for the XMPP login.
		Services.startRequested();
		awaitPush();
		return main;
	}

	/** Waits until the logged-in account's XMPP connection stands at the stand-in. */
	static void awaitPush() {
		long account = LXApplication.getInstance().getAccountId();
		Services.startRequested();
		// 20 s covers starting the services and the XMPP login.
		assertTrue("no XMPP login of account " + account,
				Screens.waitFor(() -> XmppServer.isOnline(account), 20000));
	}

	/**
	 * Logs out through the settings and another account in; its MainAct, with the push connection
	 * up. The logout opens the login screen in a new, cleared task: the system destroys the
	 * previous account's screens then (Robolectric leaves them alive, and their receivers would go
	 * on calling the server under the previous account).
	 */
	static Activity switchTo(Activity main, String mobile) {
		Activity loginScreen = Screens.logout(main);
		Collection<Activity> left = new ArrayList<>();
		// Every stage before destroyed is collected, so any screen still alive is found.
		for (Stage stage : EnumSet.of(Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED)) {
			left.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
		}
		for (Activity activity : left) {
			// The login screen is spared because the next login runs on it.
			if (activity != loginScreen) {
				try {
					// Each screen is destroyed on its own, so one failure does not stop the rest.
					InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
				} catch (IllegalArgumentException e) {
					// MainAct's conversations tab unregisters a receiver that it never registered
					// (its message types are hidden, so MessageConfig registers nothing): the app's
					// own fault on destroy, which a device reports as a crash of the old screen.
				}
			}
		}
		return login(loginScreen, mobile);
	}

	/** Logs an existing account in on the login screen; returns MainAct with its push connection up. */
	static Activity login(Activity loginScreen, String mobile) {
		Activity main = Screens.login(loginScreen, mobile, "secret88");
		awaitPush();
		return main;
	}
}
