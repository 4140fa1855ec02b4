/*
 * Checks that the boot-completed and package-restarted broadcasts each start CoreService. The
 * services the application starts at launch are drained from Robolectric's queue first, so each
 * later peek sees only what a broadcast started. Each broadcast's intent is taken off the queue
 * before the next broadcast, so the second check cannot pass on the first broadcast's intent.
 */
package com.valleren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
		// the application itself asks for CoreService at its start, on a thread of its own (LXHelpApp)
		assertTrue("the start asked for no service", Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 10000));
		// Each call removes one intent and returns null once the queue is empty, so the empty loop
		// drains it.
		while (shadowOf(app).getNextStartedService() != null) {
			// services the application itself asked for at its start
		}
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue("the boot started no service", Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 5000));
		// The intent is taken rather than peeked, so the restart check starts from an empty queue.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

		app.sendBroadcast(new Intent("android.intent.action.PACKAGE_RESTARTED"));
		assertTrue("the package restart started no service", Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 5000));
		assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
