/*
 * Turns the invitable-contacts answer into Contact objects and always hands the picker exactly one
 * list, empty on failure. Unlike CustomCallback, it does not post to the main thread.
 */
package com.valleren.lxanything.custom;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The contacts to invite ({s, data: {list}}) go to the picker's list; none when the answer fails.
 */
class InviteContactsCallback implements RequestListener {
	final InviteContactAct activity;

	InviteContactsCallback(InviteContactAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		try {
			JSONObject json = new JSONObject(result);
			// A missing data object throws before the loop and leaves the list empty; a bad
			// element at index i keeps the i contacts read before it.
			JSONArray list = json.optInt("s") == 1 ? json.optJSONObject("data").optJSONArray("list") : null;
			for (int i = 0; list != null && i < list.length(); i++) {
				contacts.add(Contact.nearbyToContact(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.setContacts(contacts);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.setContacts(new ArrayList<Contact>());
	}
}
