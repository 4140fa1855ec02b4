// Stand-in for the chat-room helpers that the app bundles under thirdpartylibs (not served by a
// registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.tracker;

import android.util.Log;

/**
 * Times one event, such as entering a chat room, from begin() to finish() and writes the outcome
 * to the log.
 */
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
