/*
 * Cancel button for dialogs on the local contact list screen. It closes the dialog through
 * cancel(), which also fires any cancel listener set on that dialog.
 */
package com.valleren.lx.help.contact;

import android.content.DialogInterface;

/**
 * Listener when canceling some dialog
 */
class DialogCancelListener implements
DialogInterface.OnClickListener {
	final ContactLocalListAct activity;
	
	DialogCancelListener(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
