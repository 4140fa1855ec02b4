/*
 * Request listener for contact updates: any completed reply, whatever its content, posts 20009
 * carrying the stored account id, and a network error posts 20010.
 */
package com.valleren.lx.help.contact;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ContactUpdateListener implements RequestListener {
	final ContactInfoDetailsAct activity;
	final String accountId;

	ContactUpdateListener(ContactInfoDetailsAct act, String accountId) {
		activity = act;
		this.accountId = accountId;
	}

	@Override
	public void onComplete(String response) {
		activity.handler.obtainMessage(20009, accountId).sendToTarget();
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.obtainMessage(20010).sendToTarget();
	}
}
