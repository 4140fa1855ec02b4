/*
 * Runs when the user confirms a processing dialog. It puts a loading dialog in the activity's
 * shared progressDialog field, where ContactLocalHandler later dismisses it, and then starts a
 * ProcessingThread.
 */
package com.valleren.lx.help.contact;

import android.content.DialogInterface;

import com.valleren.view.LoadingDialog;

/**
 * Listener to confirm some operation
 */
class ConfirmProcessListener implements DialogInterface.OnClickListener {
	final ContactLocalListAct activity;
	
	ConfirmProcessListener(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is stored before the thread starts, so any reply that reaches the handler
		// finds it set.
		activity.progressDialog = new LoadingDialog(activity.context, "正在处理");
		activity.progressDialog.show();
		new ProcessingThread(this).start();
	}

}
