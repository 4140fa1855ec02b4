/*
 * Stand-in for the bundled third-party event tracker (com.valleren.thirdpartylibs.tracker), which
 * is not served: it times one event from begin() to finish() and writes the outcome to the log.
 */
package com.valleren.thirdpartylibs.tracker;

import android.util.Log;

public class EventTracker {
	private static final EventTracker instance = new EventTracker();

	private long startTime = -1;

	public static EventTracker getInstance() {
		return instance;
	}

	public synchronized void begin() {
		startTime = System.currentTimeMillis();
	}

	public synchronized void finish(boolean success) {
		if (startTime < 0) {
			return;
		}
		Log.i("EventTracker", (success ? "success" : "failure") + " after "
				+ (System.currentTimeMillis() - startTime) + " ms");
		startTime = -1;
	}
}
