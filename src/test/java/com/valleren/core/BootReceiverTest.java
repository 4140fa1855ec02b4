package com.valleren.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valleren.lx.help.service.CoreService;
import com.valleren.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot receiver (lx.help.service.ConfigReceiver, which the manifest declares now that it is
 * built): the system's boot and package-restart broadcasts start the app's core service.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootAndRestartStartTheCoreService() {
		Application app = RuntimeEnvironment.getApplication();
		while (shadowOf(app).getNextStartedService() != null) {
			// services the application itself asked for at its start
		}
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Screens.idle(100);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

		app.sendBroadcast(new Intent("android.intent.action.PACKAGE_RESTARTED"));
		Screens.idle(100);
		assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
