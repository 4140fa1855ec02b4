// Stand-in for the chat-room helpers that the app bundles under thirdpartylibs (not served by a
// registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.floating;

/**
 * The indicator of a chat room that was left for a while: its text, member count, the action that
 * enters the room again, and whether it shows.
 */
public class FloatingRoomIndicator {
	private static final FloatingRoomIndicator instance = new FloatingRoomIndicator();

	private String text;
	private String count;
	private Runnable action;
	private boolean visible;

	public static FloatingRoomIndicator getInstance() {
		return instance;
	}

	public synchronized void show(String text, String count, Runnable action) {
		this.text = text;
		this.count = count;
		this.action = action;
		this.visible = true;
	}

	public synchronized void setVisible(boolean visible) {
		this.visible = visible;
	}
}
