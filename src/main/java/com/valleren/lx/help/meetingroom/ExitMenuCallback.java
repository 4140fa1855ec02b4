/*
 * Maps the exit menu's index onto the activity: 0 calls leaveRoom, 1 calls exitRoom, and any other
 * index is ignored.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.ItemSelectListener;

/**
 * The exit menu: 0 leaves the room, 1 leaves its screen for a while (the user stays in it).
 */
final class ExitMenuCallback implements ItemSelectListener {
	final CustomImConverDetailsAct activity;

	ExitMenuCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			activity.leaveRoom();
		} else if (index == 1) {
			activity.exitRoom();
		}
	}
}
