package com.valleren.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.stubserver.ImEndpoints;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceInputMethodManager.class)
public class PictureTest {
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	@Test
	public void explore() throws Exception {
		long b = Accounts.register(Screens.newMobile());
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity chat = ChatTest.openChat(b);
		Screens.click(chat, "panel");
		Screens.print(chat, System.out);
	}
}
