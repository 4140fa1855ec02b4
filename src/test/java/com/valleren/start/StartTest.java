package com.valleren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.valleren.login.FirstWelcome;
import com.valleren.login.LoginDlg;
import com.valleren.login.PreLogin;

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
		Activity pre = Screens.start(Screens.launcherIntent());
		assertEquals(PreLogin.class, pre.getClass());
		Screens.print(pre, System.out);

		assertNotNull("PreLogin starts no screen", Screens.waitForStarted(pre, 10000));
		Activity welcome = Screens.next(pre);
		assertEquals(FirstWelcome.class, welcome.getClass());
		Screens.print(welcome, System.out);

		Screens.click(welcome, "btn_login");
		Activity login = Screens.next(welcome);
		assertNotNull("the welcome guide's login button starts no screen", login);
		assertEquals(LoginDlg.class, login.getClass());
		Screens.print(login, System.out);
		Screens.view(login, "et_phone");
		Screens.view(login, "et_pwd");
		Screens.view(login, "login");
	}
}
