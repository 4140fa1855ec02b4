/*
 * Top bar handler for the send message screen. The first button closes it, and the third opens the
 * menu in clear mode.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.TopBarListener;

/**
 * Listener when clicking bar of send message activity
 */
class SendMessageBarListener implements TopBarListener {
	final ContactSendMessageAct activity;
	
	SendMessageBarListener(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		// clearMode is true here, while SendMessageLongClickListener sets it false, so the same
		// menu serves clearing and single-message actions.
		activity.clearMode = true;
		activity.showMenu();
	}

}
