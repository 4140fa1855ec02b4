/*
 * Implementers get one call per click, with the state as an int; nothing here limits which values
 * can arrive.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Told of a click on the room's state bar, with the state it showed.
 */
public interface StateClickListener {
	void onStateClick(int state);
}
