/*
 * Turns the server reply for one contact into a Contact through ContactHelper.saveContactFromJson
 * and posts the outcome to the handler. It posts what 0 with the contact on success. It posts what
 * -1 when the result is null, the conversion throws or the request fails. These codes must match
 * ContactLoadHandler's switch.
 */
package com.valleren.util;

import android.os.Handler;

import com.valleren.contact.ContactHelper;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ContactNetCallback implements RequestListener {
	final ContactLoader owner;
	final Handler handler;
	final long accountId, contactId;

	ContactNetCallback(ContactLoader owner, Handler handler, long accountId,
			long contactId) {
		this.owner = owner;
		this.handler = handler;
		this.accountId = accountId;
		this.contactId = contactId;
	}

	public void onComplete(String content) {
		try {
			Contact contact = ContactHelper.saveContactFromJson(owner.context,
					accountId, contactId, content);
			if (contact != null) {
				handler.obtainMessage(0, contact).sendToTarget();
			} else {
				handler.obtainMessage(-1).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.obtainMessage(-1).sendToTarget();
		}
	}

	public void onError(LXHTTPException e) {
		handler.obtainMessage(-1).sendToTarget();
	}
}
