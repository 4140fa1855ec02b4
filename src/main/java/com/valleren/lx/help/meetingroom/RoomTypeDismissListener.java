/*
 * Dismiss handler that clears the create screen's roomTypeDialog field however the dialog closed,
 * so the field no longer points at the closed dialog.
 */
package com.valleren.lx.help.meetingroom;

import android.content.DialogInterface;

/**
 * Once the note on the type has been seen, a tap on the type opens the list at once.
 */
final class RoomTypeDismissListener implements DialogInterface.OnDismissListener {
	final CustomImCreateAct activity;

	RoomTypeDismissListener(CustomImCreateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.roomTypeDialog = null;
	}
}
