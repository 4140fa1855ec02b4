package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.TwoButtonCallback;

class ConfirmDialogListener implements TwoButtonCallback {
	final MakeFriendsPlaceIMConverDetailsActivity activity;

	ConfirmDialogListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first button allows others to see the room, the second does not.
	 */
	@Override
	public void onBtn1Click() {
		activity.setRoomVisibility(true);
	}

	@Override
	public void onBtn2Click() {
		activity.setRoomVisibility(false);
	}
}
