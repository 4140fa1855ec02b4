/*
 * Parses an account search reply and posts the outcome to FriendSearchAccount's handler: 1002 with
 * the contact when "s" is above 0, and 1003 when it is 0 or below.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class SearchAccountCallback implements RequestListener {
	final FriendSearchAccount searchAccountAct;

	SearchAccountCallback(FriendSearchAccount account) {
		this.searchAccountAct = account;
	}

	public void onComplete(String response) {
		try {
			JSONObject jsonobject = new JSONObject(response);
			if (jsonobject.getInt("s") > 0) {
				Contact tempData = Contact.toCloudContact(jsonobject);

				Message msg = new Message();
				msg.obj = tempData;
				msg.what = 1002;
				searchAccountAct.handler.sendMessage(msg);
			} else {
				searchAccountAct.handler.sendEmptyMessage(1003);
			}
		} catch (Exception e) {
			// Bad JSON, or a missing "s" that makes getInt throw, sends code 1004.
			searchAccountAct.handler.sendEmptyMessage(1004);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// Network failures send code 1001.
		searchAccountAct.handler.sendEmptyMessage(1001);
	}
}
