/*
 * Drives the login screen (LoginDlg) against the in-process AppServer, which startServer runs on
 * the port of the app's server setting. Before each test, the login screen is reached from the
 * launcher through PreLogin and the welcome guide. Each test types credentials through Screens and
 * clicks login. It then checks which screen starts, the toast, and the session the server holds.
 */
package com.valleren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.lx.help.R;
import com.valleren.stubserver.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in on the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * The LoginDlg that openLoginScreen returns, opened fresh before each test.
	 */
	private Activity login;

	@Before
	public void openLoginScreen() {
		Screens.startServer();
		login = Screens.openLoginScreen(null);
	}

	@Test
	public void registeredAccountLogsInToMainAct() throws Exception {
		// The number comes from the nano clock, so each registration gets a number that an earlier
		// test did not register.
		String mobile = Screens.newMobile();
		Screens.register(login, mobile, "secret88");
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "secret88");
		Screens.click(login, "login");
		// waitForStarted only peeks at the queued intent. Screens.next below takes it off the
		// queue and starts MainAct.
		Intent next = Screens.waitForStarted(login, 20000);
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), next);
		assertEquals(MainAct.class.getName(), Screens.target(next));
		assertTrue(login.isFinishing());
		assertEquals("the app keeps no logged-in account", mobile, LXApplication.getInstance().getMobile());
		assertTrue("the stand-in holds no session of it", AppServer.loggedIn(LXApplication.getInstance().getAccountId()));
		Activity main = Screens.next(login);
		Screens.print(main, System.out);
		// Destroying MainAct should unregister its tab-change receiver. The check below asks the
		// application's shadow whether any receiver still matches that action.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
		assertFalse("the destroyed MainAct still receives", shadowOf(main.getApplication())
				.hasReceiverForIntent(new Intent("com.valleren.help.tab.change.updata")));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String mobile = Screens.newMobile();
		Screens.register(login, mobile, "secret88");
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "wrong999");
		Screens.click(login, "login");
		String refused = login.getString(R.string.name_error);
		// The refusal comes back asynchronously, so the test waits for the toast. The extra half
		// second of idle then gives a late screen start time to appear before the no-start checks.
		assertTrue("no refusal; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> refused.equals(Screens.latestToast()), 20000));
		Screens.idle(500);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyFieldIsRefused() {
		Screens.type(login, "et_phone", "13900000000");
		Screens.type(login, "et_pwd", "");
		Screens.click(login, "login");
		// The toast is read with only the click's 100 ms of idle behind it, so this refusal must
		// come without a server answer.
		assertEquals(login.getString(R.string.login_toast_error), Screens.latestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}
}
