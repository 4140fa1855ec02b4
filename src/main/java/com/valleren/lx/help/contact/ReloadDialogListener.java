/*
 * Two-button dialog callback on the send message screen. The first button removes the selected
 * message, and the second does nothing.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.TwoButtonCallback;

/**
 * Listener when click button on a dialog
 */
class ReloadDialogListener implements TwoButtonCallback {
	final ContactSendMessageAct activity;
	
	ReloadDialogListener(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public void onBtn1Click() {
		activity.removeSelected();
	}

	@Override
	public void onBtn2Click() {

	}

}
