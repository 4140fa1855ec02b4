package com.valleren.im;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.stubserver.XmppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@After
	public void stop() {
		Services.stopAll();
	}

	@Test
	public void explore() throws Exception {
		Screens.startServer();
		String mobileB = Screens.newMobile();
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		Screens.register(main, mobileB, "secret88");
		long a = LXApplication.getInstance().getAccountId();
		Services.startRequested();
		assertTrue("XMPP not online", Screens.waitFor(() -> XmppServer.isOnline(a), 20000));
		Intent chat = new Intent("com.valleren.action.view", Uri.parse("lianxi://chat/detail"));
		chat.putExtra("toAccountId", a + 1);
		chat.putExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());
		Activity conv = Screens.start(chat);
		Screens.print(conv, System.out);
	}
}
