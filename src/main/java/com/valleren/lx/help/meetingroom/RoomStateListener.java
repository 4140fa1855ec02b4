/*
 * Callback that the notifier runs on the main thread, once per registered screen.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Told when the rooms change (a room is created, renamed or left), through RoomStateNotifier.
 */
public interface RoomStateListener {
	void onRoomsChanged();
}
