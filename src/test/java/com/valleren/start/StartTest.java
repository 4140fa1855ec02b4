/*
 * Starts AppServer, follows the launcher to LoginDlg while printing each screen, and checks the
 * login form.
 */
package com.valleren.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, as its host starts it: Robolectric creates LXHelpApp from the manifest,
 * the launcher intent opens PreLogin, and each screen goes on as its own code decides (the first
 * run shows the welcome guide, whose login button opens the login screen). Each screen is printed;
 * the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startReachesLoginScreen() {
		Screens.startServer();
		Activity login = Screens.openLoginScreen(System.out);
		// view throws an AssertionError when an id is missing, so these three calls are the form's
		// checks.
		Screens.view(login, "et_phone");
		Screens.view(login, "et_pwd");
		Screens.view(login, "login");
	}
}
