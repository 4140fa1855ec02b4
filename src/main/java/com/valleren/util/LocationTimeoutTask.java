/*
 * Runs when a location request has taken too long and hands the listeners the last saved fix and
 * address instead.
 */
package com.valleren.util;

import android.location.Location;

class LocationTimeoutTask implements Runnable {
	final BaseLocationManager manager;

	LocationTimeoutTask(BaseLocationManager manager) {
		this.manager = manager;

	}

	@Override
	public void run() {
		// If cancelled is set before the delay ends, this run does nothing.
		if (!manager.cancelled) {
			manager.broadcastLocateState(false);
			manager.broadcastAddressState(false);
			if (manager.locationListener != null) {
				String addrname = manager.loadSavedAddress();
				// May be null when no fix was ever saved; the listener receives it as it is.
				Location loc = manager.loadSavedLocation();
				manager.locationListener.onLocationWithAddress(loc, addrname);
			}
			if (manager.baiduListener != null && manager.sendToBaidu) {
				String addrname = manager.loadSavedAddress();
				Location loc = manager.loadSavedLocation();
				manager.baiduListener.onLocationWithAddress(loc, addrname);
			}
			// onLocateTimeout is reached only while state is still -1.
			if (manager.state == -1) {
				manager.onLocateTimeout();
			}
		}
	}

}
