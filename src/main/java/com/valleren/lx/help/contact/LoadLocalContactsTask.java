/*
 * Background task that loads the merged contacts and keeps only those whose type equals the
 * activity's tag. It posts the result as message 10004, which ContactLocalHandler installs as the
 * list.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.contact.ContactUtils;
import com.valleren.model.Contact;

import java.util.ArrayList;

/**
 * Task to load local contacts
 */
class LoadLocalContactsTask implements Runnable {
	final ContactLocalListAct activity;
	
	LoadLocalContactsTask(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void run() {
		ArrayList res = ContactUtils.loadMergedContacts(
				activity.context, activity.myAccountId, false);
		// tmp is always posted, so when nothing loads or nothing matches the handler receives an
		// empty list.
		ArrayList tmp = new ArrayList();
		if (res != null && !res.isEmpty()) {
			for (int i = 0; i < res.size(); i++) {
				// Null entries are skipped before the Contact cast and the type check.
				if(res.get(i) == null)
					continue;
				if (((Contact) res.get(i)).getType() == activity.tag) {
					tmp.add(res.get(i));
				}
			}
		}
		Message msg = new Message();
		msg.what = 10004;
		msg.obj = tmp;
		activity.callback.sendMessage(msg);
	}

}
