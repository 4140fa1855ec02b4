package com.valleren.lx.help.meetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * The notice of being made a listener for not speaking is only read.
 */
final class NoGoldCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;

	NoGoldCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		
	}

	@Override
	public void onBtn2Click() {
		
	}
}
