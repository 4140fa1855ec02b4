/*
 * Passes the index of the menu item the user picked to the activity's confirmAction.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.ItemSelectListener;

/**
 * Callback on select messages to process
 */
class SendMessageSelectCallback implements ItemSelectListener {
	final ContactSendMessageAct activity;
	
	SendMessageSelectCallback(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public void onItemSelected(int item) {
		activity.confirmAction(item);
	}

}
