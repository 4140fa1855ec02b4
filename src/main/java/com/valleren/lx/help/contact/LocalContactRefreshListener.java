/*
 * Pull-to-refresh callback for the local contact list that restarts syncContacts.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.OnRefreshListener;

/**
 * Refresh localcontactlist
 */
class LocalContactRefreshListener implements OnRefreshListener {
	final ContactLocalListAct activity;
	
	LocalContactRefreshListener(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always reloads from page 1.
		activity.syncContacts(1);
	}

}
