/*
 * Stand-in for the bundled third-party floating room indicator
 * (com.valleren.thirdpartylibs.floating), which is not served: it keeps the text, the count, the
 * action and the visibility of the indicator of a room that was left for a while; it draws no
 * window.
 */
package com.valleren.thirdpartylibs.floating;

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
