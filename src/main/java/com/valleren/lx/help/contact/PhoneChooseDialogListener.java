/*
 * Dialog listener for choosing one of a contact's phone numbers. The which index picks from the
 * phones array that was given to the constructor.
 */
package com.valleren.lx.help.contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

/**
 * Listener when selecting a phone number
 */
class PhoneChooseDialogListener implements DialogInterface.OnClickListener {
	final ContactLocalListAct activity;
	final String[] phones;
	
	PhoneChooseDialogListener(ContactLocalListAct act, String[] phones){
		this.activity = act;
		this.phones = phones;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("mobiles", "mobiles choose:" + phones[which]);
		// Only jumpType 0 returns the chosen number to the caller, as the phone extra with
		// RESULT_OK. Every jump type then finishes the activity.
		if(activity.jumpType == 0){
			Intent start = new Intent();
			start.putExtra("phone", phones[which]) ;
			activity.setResult(Activity.RESULT_OK, start);
		}
		activity.finish();
	}

}
