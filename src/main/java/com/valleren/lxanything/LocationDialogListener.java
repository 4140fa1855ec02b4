package com.valleren.lxanything;

import com.valleren.lx.config.LocationPrefs;

/**
 * The position is not known yet when a comment is sent: the right button locates the user, the
 * left one sends the comment without it.
 */
class LocationDialogListener implements com.valleren.view.TwoButtonCallback {
	final HelpdetailAct activity;

	LocationDialogListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		LocationPrefs.broadcastUpdate(activity, true);
	}

	@Override
	public void onBtn2Click() {
		activity.sendComment(activity.shout, activity.getSelectedComment(), activity.getInputText());
	}
}
