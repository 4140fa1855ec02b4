/*
 * Background task that reads the saved message list for the current contact from app storage and
 * posts it to the handler as 1001.
 */
package com.valleren.lx.help.contact;

import com.valleren.util.FileUtil;

import java.util.ArrayList;

/**
 * Task to load locally saved messages
 */
class LoadSavedMessagesTask implements Runnable {
	final ContactSendMessageAct activity;
	
	LoadSavedMessagesTask(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public void run() {
		// The file name joins the contact's account id and pid, so account 42 with pid 7 reads
		// MySendMessage/42_7sms.tx under the files directory.
		ArrayList savedMessages = (ArrayList) FileUtil
				.readObject(activity.getFilesDir().getPath()
						+ "/MySendMessage/" + activity.contact.getcAccountId()
						+ "_" + activity.contact.getPid() + "sms.tx");
		activity.postMessage(activity.handler,
				1001, savedMessages);
	}

}
