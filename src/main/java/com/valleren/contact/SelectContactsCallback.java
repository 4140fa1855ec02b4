/*
 * Turns contact-list results into messages for the picker's handler. A ready map from
 * onResultObject loses the user's own account unless the picker shows it, then is filtered and
 * posted as 10002. A JSON array from onStatusChange is parsed, filtered, saved and posted as
 * 10004. Any failure posts 10003, which closes the picker.
 */
package com.valleren.contact;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.ResultListener;
import com.valleren.model.Contact;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

class SelectContactsCallback implements
		ResultListener {
	final SelectContacts activity;

	SelectContactsCallback(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onResultObject(Object resultObj) {
		HashMap<Long, Contact> tempBuffer = (HashMap<Long, Contact>) resultObj;
		ArrayList<Contact> tempContacts = new ArrayList<Contact>();
		if (tempBuffer != null && !activity.showMyself) {
			tempBuffer.remove(LXApplication.getInstance().getAccountId());
		}
		if ((tempBuffer != null) && (tempBuffer.size() > 0)) {
			tempContacts = activity.filterContacts(tempBuffer);
		}
		activity.messageHandler.obtainMessage(10002, tempContacts).sendToTarget();
	}

	@Override
	public void onResultString(String resultStr) {
	}

	@Override
	public void onStatusChange(String status) {
		try {
			JSONArray cloudArr = new JSONArray(status);
			ArrayList<Contact> contacts = new ArrayList<Contact>();
			// An empty array skips parsing and saving, but an empty list is still posted with
			// 10004.
			if (cloudArr != null && cloudArr.length() > 0) {
				HashMap<Long, Contact> cloudHashMap = ContactUtils.parseCloudContacts(
						activity.activity, activity.accountId, cloudArr);
				contacts = activity.filterContacts(cloudHashMap);
				ContactUtils.saveCloudContacts(
						activity.activity, activity.accountId, cloudHashMap);
			}
			activity.messageHandler.obtainMessage(
					10004, contacts).sendToTarget();
		} catch (Exception ex) {
			// Every exception lands here, so an error while parsing, filtering or saving ends in
			// the failure message.
			activity.messageHandler.sendEmptyMessage(10003);
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.messageHandler.sendEmptyMessage(10003);
	}
}
