/*
 * Robolectric tests that drive the account screens through the Screens helpers against AppServer,
 * which starts before each test and stops after it. They wait on toasts, started activities and
 * server state with timeouts, and read the codes the server generated in order to type right or
 * wrong ones. Each test registers a fresh number, so no account is shared.
 */
package com.valleren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valleren.lianxi.LXApplication;
import com.valleren.login.AccountLoginUtils;
import com.valleren.login.FindPwdAlienAct1;
import com.valleren.login.FindPwdAlienAct2;
import com.valleren.login.LoginAuthCodeAct;
import com.valleren.login.LoginDlg;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.view.TopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login with a verification code, a forgotten password, the logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * The password each test registers with; the forgotten-password test checks that it still logs
	 * in afterwards.
	 */
	static final String PASSWORD = "secret88";

	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** Types the number and password on LoginDlg and taps 登录. */
	private static void tryLogin(Activity login, String mobile, String password) {
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", password);
		// The result of the tap arrives later, so callers wait for a toast or a started activity.
		Screens.click(login, "login");
	}

	/**
	 * After three wrong passwords the server wants the code of a verification image; the
	 * login opens LoginAuthCodeAct, which shows the image; a blank code is refused, a wrong one
	 * brings a new image, the shown one logs in and opens MainAct.
	 */
	@Test
	public void loginWithTheVerificationCode() throws Exception {
		String mobile = Screens.newMobile();
		Activity login = Screens.openLoginScreen(null);
		Screens.register(login, mobile, PASSWORD);
		// Each wrong try must end in the wrong-password toast with the login screen still open.
		for (int i = 0; i < 3; i++) {
			tryLogin(login, mobile, "wrong" + i);
			assertTrue(Screens.waitFor(() -> "账号或密码错误".equals(Screens.latestToast()), 10000));
			assertFalse(login.isFinishing());
			// Clearing the toasts makes the next wait see a new toast rather than the one from the
			// previous try.
			ShadowToast.reset();
		}
		tryLogin(login, mobile, PASSWORD);
		assertNotNull("the login wants no code", Screens.waitForStarted(login, 10000));
		Activity auth = Screens.next(login);
		assertEquals(LoginAuthCodeAct.class, auth.getClass());
		ImageView image = Screens.view(auth, "image");
		assertTrue("no verification image", Screens.waitFor(() -> fromServer(image.getDrawable()), 10000));
		// The code the server holds for this number, read only once the image has arrived.
		String shown = AppServer.imageCode(mobile);

		TopBar bar = Screens.view(auth, "topbar");
		// Button layout 4 of the top bar submits the code; an empty field must be refused at once,
		// without a wait.
		Screens.tap(bar.getButtonLayout(4));
		assertEquals("验证码不能为空", Screens.latestToast());

		// A code that is surely wrong: 0000, or 1111 when the shown code is 0000.
		Screens.type(auth, "edit", shown.equals("0000") ? "1111" : "0000");
		Screens.tap(bar.getButtonLayout(4));
		assertTrue(Screens.waitFor(() -> "验证码错误".equals(Screens.latestToast()), 10000));
		// A wrong code must make the server issue a new code and the screen clear its field.
		assertTrue("no new image", Screens.waitFor(() -> !shown.equals(AppServer.imageCode(mobile)), 10000));
		assertEquals("", Screens.<android.widget.EditText>view(auth, "edit").getText().toString());

		Screens.idle(500);
		Screens.type(auth, "edit", AppServer.imageCode(mobile));
		Screens.tap(bar.getButtonLayout(4));
		assertNotNull("the code did not log in", Screens.waitForStarted(auth, 10000));
		// The started activity must be MainAct, and the server must count the account id the app
		// now holds as logged in.
		assertEquals("com.valleren.lianxi.MainAct", Screens.target(Screens.waitForStarted(auth, 100)));
		assertTrue(AppServer.loggedIn(LXApplication.getInstance().getAccountId()));
	}

	/** The image LoginAuthCodeAct downloaded (not its failure picture, a resource). */
	private static boolean fromServer(Drawable d) {
		// A drawable made from a resource has a positive resource id in its shadow, so 0 or less
		// means it was not built from one.
		return d != null && Shadows.shadowOf(d).getCreatedFromResId() <= 0;
	}

	/**
	 * LoginDlg's 忘记密码; an unknown number is refused; the code sent to the number, typed
	 * wrong, is refused, typed right opens the new-password step, where the password rule (its
	 * pattern is hidden in the code) refuses the new password; the old one still logs in.
	 */
	@Test
	public void forgottenPasswordCodeThenTheNewPasswordIsRefused() throws Exception {
		String mobile = Screens.newMobile();
		Activity login = Screens.openLoginScreen(null);
		Screens.register(login, mobile, PASSWORD);
		Screens.click(login, "forgetPassword");
		Activity find = Screens.next(login);
		assertEquals(FindPwdAlienAct1.class, find.getClass());

		Screens.type(find, "et_phone", Screens.newMobile());
		Screens.click(find, "btn_again");
		assertTrue(Screens.waitFor(() -> "该帐号不存在".equals(Screens.latestToast()), 10000));

		Screens.type(find, "et_phone", mobile);
		Screens.click(find, "btn_again");
		assertTrue("no code sent", Screens.waitFor(() -> AppServer.lastCode(mobile) != null, 10000));
		String code = AppServer.lastCode(mobile);
		// A six-digit code that is surely wrong: 000000, or 111111 when that was the code sent.
		Screens.type(find, "et_code", code.equals("000000") ? "111111" : "000000");
		Screens.click(find, "regComplete");
		assertTrue(Screens.waitFor(() -> "验证码错误".equals(Screens.latestToast()), 10000));

		Screens.type(find, "et_code", code);
		Screens.click(find, "regComplete");
		assertNotNull("the code opened no next step", Screens.waitForStarted(find, 10000));
		Activity reset = Screens.next(find);
		assertEquals(FindPwdAlienAct2.class, reset.getClass());
		Screens.type(reset, "et_pwd", "newpass99");
		Screens.type(reset, "et_pwd_again", "newpass99");
		Screens.click(reset, "regComplete");
		// The refusal is checked right after the click, with no wait, and the reset screen must
		// stay open.
		assertEquals("密码不符合规范", Screens.latestToast());
		assertFalse(reset.isFinishing());

		// A direct login with the old password; a reply whose s is 1 is what the test takes as
		// success.
		assertEquals(1, Screens.call(l -> AccountLoginUtils.loginByPassword(reset, mobile, PASSWORD, l)).optInt("s"));
	}

	/**
	 * The settings' 退出当前账号; cancelled, the session stays; confirmed, it ends at the
	 * stand-in and the login screen comes back.
	 */
	@Test
	public void logoutFromTheSettingsEndsTheSession() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), PASSWORD);
		long me = LXApplication.getInstance().getAccountId();
		assertTrue(AppServer.loggedIn(me));

		Activity settings = Screens.openSettings(main);
		Screens.clickFunItem(settings, "advancedFunList", "退出当前账号");
		// button2 is the dialog's cancel; after it, the server must still count the session as
		// live and the settings screen must stay open.
		ShadowDialog.getLatestDialog().findViewById(Settings.id(settings, "button2")).performClick();
		Screens.idle(1000);
		assertTrue(AppServer.loggedIn(me));
		assertFalse(settings.isFinishing());
		Screens.<TopBar>view(settings, "topbar");
		settings.finish();

		// Screens.logout takes the confirmed path and returns the screen shown next.
		Activity login = Screens.logout(main);
		assertEquals(LoginDlg.class, login.getClass());
		assertFalse(AppServer.loggedIn(me));
		// The app must now hold a different account id from the one that was logged out.
		assertNotEquals(me, LXApplication.getInstance().getAccountId());
	}
}
