package com.valleren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.lx.help.R;
import com.valleren.register.RegAlienAct1;
import com.valleren.register.RegAlienAct2;
import com.valleren.register.RegAlienAct3;
import com.valleren.stubserver.AppServer;
import com.valleren.view.DecadeAgePickerDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering a new mobile account through the register screens, from the welcome guide's
 * register button, against the server stand-in. The first screen gets a verification code for the
 * number and checks it; the second takes the password and profile. Its password rule
 * (CommonHelper.matchesPattern) holds a pattern whose text the first commit hides (an empty
 * pattern, which no password matches), and the project keeps it so: the second screen refuses
 * every typed password with its own message. The number is verified, though, so logging in with
 * it is answered "not registered" (code 2), and the login screen's own route opens the profile
 * step again with that password; the account is made there and logs in to MainAct.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	@Test
	public void newMobileAccountRegistersThenLogsIn() throws Exception {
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
		// The gender note shows and hides again without holding the main thread.
		assertEquals(List.of(), Screens.mainThreadSleeps(() -> Screens.idle(2000)));
		Screens.click(step2, "regComplete");
		assertEquals("密码不符合规范", Screens.latestToast());
		Screens.idle(500);
		assertNull(shadowOf(step2).getNextStartedActivity());
		assertFalse(step2.isFinishing());

		Screens.click(welcome, "btn_login");
		Activity login = Screens.next(welcome);
		Screens.type(login, "et_phone", mobile);
		Screens.type(login, "et_pwd", "secret88");
		Screens.click(login, "login");
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), Screens.waitForStarted(login, 20000));
		Activity profile = Screens.next(login);
		assertEquals(RegAlienAct2.class, profile.getClass());
		assertFalse(Screens.view(profile, "et_pwd").isShown());

		// The crop screen hands back the picked avatar. The upload strips "file:///" and reads the
		// rest as a path from the working directory (the device's root), so the file lies there.
		File avatar = new File("target/reg-avatar.jpg");
		Files.write(avatar.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
		((RegAlienAct2) profile).onActivityResult(7012, Activity.RESULT_OK,
				new Intent().putExtra("image-path", "/" + avatar.getPath()));
		Screens.type(profile, "et_nick_name", "小明");
		Screens.<RadioButton>view(profile, "boy_button").setChecked(true);
		Screens.click(profile, "ll_birthday");
		ShadowDialog.getLatestDialog().findViewById(R.id.date_select_button_right).performClick();
		Screens.click(profile, "regComplete");
		assertNotNull("no screen after the profile; toast: " + Screens.latestToast(), Screens.waitForStarted(profile, 20000));
		Activity welcomeNew = Screens.next(profile);
		Field picker = DecadeAgePickerDialog.class.getDeclaredField("activity");
		picker.setAccessible(true);
		assertNotSame("the birthday picker keeps the closed profile", profile, picker.get(null));
		assertEquals(RegAlienAct3.class, welcomeNew.getClass());
		Screens.click(welcomeNew, "regComplete");
		Intent main = Screens.waitForStarted(welcomeNew, 20000);
		assertNotNull(main);
		assertEquals(MainAct.class.getName(), Screens.target(main));
		assertEquals("the profile's nickname was not kept", "小明", LXApplication.getInstance().getDirectName());
		Screens.print(Screens.next(welcomeNew), System.out);
	}
}
