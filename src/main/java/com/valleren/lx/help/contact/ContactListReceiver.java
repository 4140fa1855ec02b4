/*
 * Broadcast receiver that keeps the local contact list screen current. Contact list updates and
 * the end of cloud init both re-sync the contacts, and a change to the user's own profile redraws
 * the header.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver when the contact list of a office is updated
 */
class ContactListReceiver extends BroadcastReceiver {
	final ContactLocalListAct activity;
	
	ContactListReceiver(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Null intents and any other action are ignored.
		if (intent != null) {
			if (intent.getAction().equals(
					"com.valleren.action.update.contact.list")
					|| intent.getAction().equals(
							"com.valleren.action.cloud.init.end")) {
				activity.syncContacts(1);
			} else if (intent.getAction().equals(
					"com.valleren.action.update.my.profile")) {
				activity.refreshHeader();
			}
		}
	}

}
