/*
 * Turns nearby-contact results into messages for the picker's handler. A ready map arrives through
 * onResultObject. A JSON array arrives through onStatusChange and is parsed into a map keyed by
 * account id, which is then saved. Both paths filter through the picker and post a list with code
 * 10002 or 10004, while a parse error or a failure posts 10003.
 */
package com.valleren.contact;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.ResultListener;
import com.valleren.model.Contact;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

class NearbyContactsCallback implements ResultListener {
	final SelectContacts activity;

	NearbyContactsCallback(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onResultObject(Object resultObj) {
		ArrayList<Contact> tempContacts = new ArrayList<Contact>();
		HashMap<Long, Contact> tempBuffer = (HashMap<Long, Contact>) resultObj;
		// Unless the picker is set to show the user, the user's own account id is removed before
		// filtering.
		if (tempBuffer != null && !activity.showMyself) {
			tempBuffer.remove(LXApplication.getInstance().getAccountId());
		}
		if ((tempBuffer != null) && (tempBuffer.size() > 0)) {
			tempContacts = activity.filterContacts(tempBuffer);
		}
		// An empty or null map still posts an empty list, which the handler shows as no contacts.
		activity.messageHandler.obtainMessage(
				10002, tempContacts).sendToTarget();
	}

	@Override
	public void onResultString(String resultStr) {
	}

	@Override
	public void onStatusChange(String status) {
		try {
			ArrayList<Contact> nearbyContacts = new ArrayList<Contact>();
			HashMap<Long, Contact> nearbyHashMap = new HashMap<Long, Contact>();
			JSONArray nearbyArr = new JSONArray(status);
			if (nearbyArr != null && nearbyArr.length() >= 0) {
				for (int i = 0; i < nearbyArr.length(); i++) {
					Contact contact = Contact
							.nearbyToContact(nearbyArr
									.optJSONObject(i));
					// Entries that fail to convert or lack a positive account id are dropped. For
					// a repeated id, the last entry wins.
					if (contact != null && contact.getcAccountId() > 0) {
						nearbyHashMap.put(contact.getcAccountId(), contact);
					}
				}
			}
			nearbyContacts = activity.filterContacts(nearbyHashMap);
			ContactUtils.saveNearbyContacts(
					activity.activity, activity.accountId, nearbyHashMap);
			activity.messageHandler.obtainMessage(
					10004, nearbyContacts)
					.sendToTarget();
		} catch (JSONException ex) {
			activity.messageHandler.sendEmptyMessage(10003);
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.messageHandler.sendEmptyMessage(10003);
	}
}
