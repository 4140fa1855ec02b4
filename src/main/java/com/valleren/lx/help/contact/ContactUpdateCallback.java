/*
 * Result callback for a contact update. A successful result posts 20009 with the account id fixed
 * at construction. A result code and a network error both post 20010 with no payload, the same
 * codes ContactUpdateListener uses.
 */
package com.valleren.lx.help.contact;

import com.valleren.contact.MaskResultListener;
import com.valleren.net.LXHTTPException;

class ContactUpdateCallback implements MaskResultListener {
	final ContactInfoDetailsAct activity;
	final String accountId;

	ContactUpdateCallback(ContactInfoDetailsAct act, String accountId) {
		activity = act;
		this.accountId = accountId;
	}

	@Override
	public void onResultCode(int result) {
		activity.handler.obtainMessage(20010).sendToTarget();
	}

	@Override
	public void onNetworkError(LXHTTPException result) {
		activity.handler.obtainMessage(20010).sendToTarget();
	}

	@Override
	public void onResult(Object contact, String response) {
		activity.handler.obtainMessage(20009, accountId).sendToTarget();
	}
}
