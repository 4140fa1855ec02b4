/*
 * Turns location listener events into one of two Runnables, at most once per instance. The done
 * flag is set before either Runnable runs, so a fix after an error, or an error after a fix, is
 * dropped.
 */
package com.valleren.lx.help.chatroom;

import android.location.Location;

import com.valleren.util.LocationListener;

/**
 * Runs the success task on the first fix and the failure task on a locate error; later fixes are
 * ignored.
 */
class LocateCallback implements LocationListener {
	final ChatRoomMainListAct activity;
	final Runnable success;
	final Runnable fail;
	/**
	 * Never reset, so an instance reacts to one event only and each locate attempt needs a new
	 * callback.
	 */
	private boolean done = false;

	LocateCallback(ChatRoomMainListAct activity, Runnable success, Runnable fail) {
		this.activity = activity;
		this.success = success;
		this.fail = fail;
	}

	@Override
	public void onLocation(Location loc) {
		if (!done) {
			done = true;
			success.run();
		}
	}

	@Override
	public void onLocationWithAddress(Location loc, String address) {
	}

	@Override
	public void onLocateError(String message) {
		if (!done) {
			done = true;
			fail.run();
		}
	}
}
