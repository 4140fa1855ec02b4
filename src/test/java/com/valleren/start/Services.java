/*
 * Turns the service starts that Robolectric records on the application into running services.
 * startRequested drains that record: it creates a ServiceController the first time a class
 * appears, then sends each intent to onStartCommand. stopAll destroys the services in reverse
 * order of creation and empties both the map and the record. The controllers live in a static map
 * tied to the Application they were made for, so startRequested must be called again whenever the
 * app has asked for more services.
 */
package com.valleren.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The system's part in the app's services, which Robolectric only records: each service that the
 * app started (CoreService from LXHelpApp, NotificationService from it, ...) is created once and
 * given its start command; a later start of a running service only gets the command.
 */
public final class Services {
	/**
	 * Keyed by class name, and kept in insertion order, so stopAll can walk it backwards.
	 */
	private static final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();
	private static Application runningFor;

	private Services() {
	}

	/** Creates and starts the services that the app has asked for since the last call. */
	public static void startRequested() {
		// XmppManager turns on smack's debugger; this host has no screen for its Swing one.
		System.setProperty("smack.debuggerClass", "org.jivesoftware.smack.debugger.ConsoleDebugger");
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric makes a new Application for each test; controllers left from the previous
		// one are dropped, not destroyed.
		if (runningFor != app) {
			running.clear();
			runningFor = app;
		}
		Intent intent;
		// Start ids count from 1 within each call; for example, three queued intents get 1, 2 and
		// 3, even when all three are for one service.
		int startId = 1;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> service = running.get(name);
			if (service == null) {
				try {
					service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
				} catch (ClassNotFoundException e) {
					throw new AssertionError("service not in the build: " + name, e);
				}
				running.put(name, service);
			}
			service.withIntent(intent).startCommand(0, startId++);
		}
	}

	/** Stops the services, newest first, as the system does when the process ends. */
	public static void stopAll() {
		List<ServiceController<? extends Service>> all = new ArrayList<>(running.values());
		for (int i = all.size() - 1; i >= 0; i--) {
			try {
				all.get(i).destroy();
			} catch (RuntimeException e) {
				// a service that fails to stop does not keep the others running
			}
		}
		running.clear();
		// Clearing the record keeps a later startRequested from replaying starts made before the
		// stop.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
	}
}
