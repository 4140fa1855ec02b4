/*
 * Single-method callback for header events, each named by an integer code.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Told of the room header's events (its buttons, arrows, logo and topic).
 */
public interface HeaderEventListener {
	void onEvent(int eventCode);
}
