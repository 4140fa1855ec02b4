/*
 * Closes the owner's mode popup and asks MeetingRoomManager to switch the current room to the
 * other mode, with the activity's handler receiving the outcome.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The owner's popup: the room switches to the other mode (meeting or free talk).
 */
final class ModeChangeClickListener implements View.OnClickListener {
	final CustomImConverDetailsAct activity;

	ModeChangeClickListener(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.modePopup.dismiss();
		// Mode 0 becomes 1; any other current mode becomes 0.
		int mode = MeetingRoomManager.getInstance().getRoomMode() == 0 ? 1 : 0;
		MeetingRoomManager.getInstance().changeCurrentRoomMode(activity.handler, mode);
	}
}
