package com.valleren.lx.help.makefriendsplace;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnCancelListener {
	final MakeFriendsPlaceIMConverDetailsActivity activity;

	CancelDialogListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog does the same as the second button, setRoomVisibility(false).
		activity.setRoomVisibility(false);
	}
}
