/*
 * UI task that, while the room screen is active, redraws it for the stored room mode, then calls
 * refreshRoom(false) on both the main and the second chat page.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The user's place in the room changed: the screen shows the room again.
 */
final class RoomRefreshTask implements Runnable {
	final CustomImConverDetailsAct activity;

	RoomRefreshTask(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.active) {
			activity.refreshRoomUI(MeetingRoomManager.getInstance().getRoomMode());
			activity.mainFrag.refreshRoom(false);
			activity.viseFrag.refreshRoom(false);
		}
	}
}
