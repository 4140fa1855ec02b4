package com.valleren.lx.help.makefriendsplace;

import com.valleren.view.TwoButtonCallback;

class ConfirmDialogListener implements TwoButtonCallback {
	final MakeFriendsPlaceIMConverDetailsActivity activity;

	ConfirmDialogListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first button refreshes with true and the second with false.
	 */
	@Override
	public void onBtn1Click() {
		activity.refreshAfterClear(true);
	}

	@Override
	public void onBtn2Click() {
		activity.refreshAfterClear(false);
	}
}
