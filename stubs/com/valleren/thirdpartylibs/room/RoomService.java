// Stand-in for the meeting-room service that the app bundles under thirdpartylibs (not served by a
// registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.room;

import com.valleren.thirdpartylibs.floating.FloatingRoomIndicator;

/**
 * Keeps the connection state of the meeting-room service and, when the user leaves a room for a
 * while, shows the room's floating indicator (it draws no window) before telling the caller.
 */
public class RoomService {
	private static final RoomService instance = new RoomService();

	private boolean connected;

	public static RoomService getInstance() {
		return instance;
	}

	public synchronized void connect() {
		connected = true;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	/** The room (logo, id) stays at hand on a screen of the given size; then done runs. */
	public void notifyExit(String logo, long roomId, int screenWidth, int screenHeight, Runnable done) {
		FloatingRoomIndicator.getInstance().show(logo, String.valueOf(roomId), null);
		if (done != null) {
			done.run();
		}
	}
}
