/*
 * Confirmation callback where the first button deletes the message history and the second leaves
 * it unchanged.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.TwoButtonCallback;

/**
 * Listener when click button in dialog
 */
class SendMessageDialogListener implements TwoButtonCallback {
	final ContactSendMessageAct activity;
	
	SendMessageDialogListener(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public void onBtn1Click() {
		activity.deleteHistory();
	}

	@Override
	public void onBtn2Click() {
	}

}
