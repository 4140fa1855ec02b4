/*
 * Button callbacks for an information dialog; both handlers are empty, so pressing either changes
 * nothing in the activity.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * The notice of being made a listener for not speaking is only read.
 */
final class DemotedNoticeCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;

	DemotedNoticeCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		
	}

	@Override
	public void onBtn2Click() {
		
	}
}
