/*
 * Finishes a contact request on the handler's thread, using the what codes ContactNetCallback
 * posts. Code 0 hands the loaded Contact to the listener and then saves it to the per-account
 * file. Code -1 hands over a placeholder built from the request's name and logo.
 */
package com.valleren.util;

import android.os.Handler;
import android.os.Message;

import com.valleren.model.Contact;

class ContactLoadHandler extends Handler {
 
	final ContactLoader owner;
	final ContactListener listener;
	final long accountId, contactId;
	final String name;

	final String logo;

	ContactLoadHandler(ContactLoader owner, ContactListener listener,
			long accountId, long contactId, String name, String logo) {
		this.owner = owner;
		this.listener = listener;
		this.accountId = accountId;
		this.contactId = contactId;
		this.name = name;
		this.logo = logo;
	}

	public void handleMessage(Message msg) {
		Contact contact;
		switch (msg.what) {
		case 0:
			contact = (Contact) msg.obj;
			listener.onContactLoaded(contact);
			ContactLoader.saveContact(owner.context, accountId, contact);
			break;
		case -1:
			// contactId fills createContact's id argument, so a blank name becomes 1000000 +
			// contactId.
			listener.onContactFallback(ContactLoader.createContact(contactId,
					name, this.logo));
			break;
		default:
			break;
		}
	}
}
