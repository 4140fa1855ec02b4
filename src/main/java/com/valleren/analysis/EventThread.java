/*
 * Copies the event's values when it is built and on start passes them to LXAnaServer.saveEvent, so
 * the caller's thread does not wait for the save.
 */
package com.valleren.analysis;

import android.content.Context;

/**
 * Records one custom event off the caller's thread.
 */
class EventThread extends Thread {
	private final Context context;
	private final String appKey;
	private final String eventId;
	private final String label;
	private final int acc;

	EventThread(Context context, String appKey, String eventId, String label, int acc) {
		this.context = context;
		this.appKey = appKey;
		this.eventId = eventId;
		this.label = label;
		this.acc = acc;
	}

	/**
	 * Runs on the new thread only when start is called; calling run directly saves on the caller's
	 * thread.
	 */
	@Override
	public void run() {
		LXAnaServer.getInstance().saveEvent(context, appKey, eventId, label, acc);
	}
}
