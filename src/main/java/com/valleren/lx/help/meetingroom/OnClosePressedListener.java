/*
 * Callback with an int type, called when a message bar is closed.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Told when a message bar is closed.
 */
public interface OnClosePressedListener {
	void onClosePressed(int type);
}
