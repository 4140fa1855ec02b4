/*
 * Callback for an information dialog shown by the conversation screen; neither button starts any
 * action here.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * The notice of being made a watcher is only read.
 */
final class DialogOkCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;

	DialogOkCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		
	}

	@Override
	public void onBtn2Click() {
		
	}
}
