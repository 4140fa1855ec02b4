/*
 * Moves the app to a freshly registered account. Screens.logout returns the screen that
 * Screens.login later uses. In between, register makes three server calls in order: it checks the
 * mobile, confirms the code the test server recorded for it, and creates the account. Each call
 * must answer with s equal to 1.
 */
package com.valleren.plot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;

import org.robolectric.RuntimeEnvironment;

/** A second account in the one app, as a user goes there: log out in the settings, log in another. */
final class Accounts {
	private Accounts() {
	}

	/** Registers a mobile account (name 小红) through the register screens' own server calls. */
	static void register(String mobile) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", "小红", 2, "1992", "", "", "", l))
				.optInt("s"));
	}

	/** Logs the account of main out and a newly registered one (小红) in; returns its MainAct. */
	static Activity switchTo(Activity main, String mobile) throws Exception {
		Activity login = Screens.logout(main);
		register(mobile);
		return Screens.login(login, mobile, "secret88");
	}
}
