package com.valleren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.valleren.register.RegAlienAct1;
import com.valleren.register.RegAlienAct2;
import com.valleren.stubserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registering a new mobile account through the register screens, from the welcome guide's
 * register button, against the server stand-in. The first screen gets a verification code for the
 * number and checks it; the second takes the password and profile. Its password rule
 * (CommonHelper.matchesPattern) holds a pattern whose text the first commit hides (an empty
 * pattern, which no password matches), and the project keeps it so: the second screen therefore
 * refuses every password with its own message, which is what this test asserts.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	@Test
	public void registerScreensTakeCodeThenApplyPasswordRule() {
		Screens.startServer();
		Activity welcome = Screens.openWelcome(null);
		Screens.click(welcome, "btn_registration");
		Activity step1 = Screens.next(welcome);
		assertEquals(RegAlienAct1.class, step1.getClass());

		String mobile = Screens.newMobile();
		Screens.type(step1, "et_phone", mobile);
		Screens.click(step1, "btn_again");
		assertTrue("no code sent; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> AppServer.lastCode(mobile) != null, 20000));
		Screens.type(step1, "et_code", AppServer.lastCode(mobile));
		Screens.click(step1, "regComplete");
		Intent toStep2 = Screens.waitForStarted(step1, 20000);
		assertNotNull("the code was not taken; toast: " + Screens.latestToast(), toStep2);
		Activity step2 = Screens.next(step1);
		assertEquals(RegAlienAct2.class, step2.getClass());
		Screens.print(step2, System.out);

		Screens.type(step2, "et_pwd", "secret88");
		Screens.type(step2, "et_nick_name", "小明");
		Screens.<RadioButton>view(step2, "boy_button").setChecked(true);
		Screens.click(step2, "regComplete");
		assertEquals("密码不符合规范", Screens.latestToast());
		Screens.idle(500);
		assertNull(shadowOf(step2).getNextStartedActivity());
		assertFalse(step2.isFinishing());
	}
}
