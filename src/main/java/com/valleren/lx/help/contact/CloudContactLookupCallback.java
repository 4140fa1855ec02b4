/*
 * Parses a cloud contact lookup reply and posts the outcome to FriendLink's handler as a message
 * code, so the UI work runs on the handler's thread.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class CloudContactLookupCallback implements RequestListener {
	final FriendLink friendLink;

	CloudContactLookupCallback(FriendLink link) {
		this.friendLink = link;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject jsonobject = new JSONObject(response);
			// An "s" above 0 sends code 10014 with the parsed contact, and 0 or below sends 10015.
			// A missing "s" makes getInt throw, and that case and bad JSON both end in 10013.
			if (jsonobject.getInt("s") > 0) {
				Contact tempData = Contact.toCloudContact(jsonobject);

				Message msg = new Message();
				msg.obj = tempData;
				msg.what = 10014;
				friendLink.handler.sendMessage(msg);
			} else {
				friendLink.handler.sendEmptyMessage(10015);
			}
		} catch (Exception e) {
			friendLink.handler.sendEmptyMessage(10013);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// Transport failures are reported as code 10018.
		friendLink.handler.sendEmptyMessage(10018);
	}
}
