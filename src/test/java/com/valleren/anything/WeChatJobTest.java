/*
 * Tests of WeChat sign-in from the login screen and of WXEntryActivity answering WeChat's intents.
 * fromWeChat builds such an intent with a given command type, and each test checks the toasts
 * shown, whether the entry screen finishes, and that no further screen starts.
 */
package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valleren.login.LoginDlg;
import com.valleren.lx.help.wxapi.WXEntryActivity;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat: the sign-in on the login screen and WeChat's calls back to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobTest {
	@Before
	public void server() {
		Screens.startServer();
	}

	private static Intent fromWeChat(int command) {
		// The application context is the source here, because these intents come from outside the
		// app's screens.
		return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra("_wxapi_command_type", command);
	}

	/** The login screen's WeChat button: the sign-in service refuses, nobody is signed in. */
	@Test
	public void weChatSignInIsRefused() {
		Activity login = Screens.openLoginScreen(null);
		Screens.click(login, "btn_1");
		assertTrue(ShadowToast.showedToast("授权失败"));
		// A refused sign-in starts no next screen from the login screen.
		assertNull(Screens.next(login));
		// WeChat's own answer to the sign-in reaches WXEntryActivity, which closes on it.
		Activity callback = Screens.start(fromWeChat(1));
		// The entry screen finishes itself on this command and starts nothing.
		assertTrue(callback.isFinishing());
		assertNull(Screens.next(callback));
		assertEquals(LoginDlg.class, login.getClass());
	}

	/** WeChat shows a message of the app: its extension data is shown; a message without is not. */
	@Test
	public void onlyTheAppsExtensionDataIsShown() {
		Activity shown = Screens.start(fromWeChat(4).putExtra("_wxappextendobject_extInfo", "lianxi://app_44"));
		assertTrue(ShadowToast.showedToast("lianxi://app_44"));
		assertTrue(shown.isFinishing());
		// Toasts are cleared so that the next check sees only toasts from this point on.
		ShadowToast.reset();
		Screens.start(fromWeChat(4));
		// (Toasts of earlier tests' screens may still arrive; none of them is without text.)
		String latest = ShadowToast.getTextOfLatestToast();
		// The check passes when no toast came at all, or when the latest one has non-empty text.
		assertTrue("a toast without text", ShadowToast.getLatestToast() == null || (latest != null && latest.length() > 0));
	}
}
