/*
 * Two-button callback for the note about the room type: the first button clears the stored dialog
 * and then calls showRoomTypeDialog, and the second does nothing.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * The note that the type stays once picked is read: the type list opens.
 */
final class RoomTypeDialogListener implements TwoButtonCallback {
	final CustomImCreateAct activity;

	RoomTypeDialogListener(CustomImCreateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		activity.roomTypeDialog = null;
		activity.showRoomTypeDialog();
	}

	@Override
	public void onBtn2Click() {
	}
}
