/*
 * Relays the outcome of a contact-add request to the activity's handler. A result code and a
 * network error both post the empty message 1000, while a successful result posts 20006 carrying
 * the account id given at construction.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.contact.MaskResultListener;
import com.valleren.net.LXHTTPException;

class ContactAddCallback implements MaskResultListener {
	final ContactInfoDetailsAct activity;
	final String accountId;

	ContactAddCallback(ContactInfoDetailsAct act, String accountId) {
		activity = act;
		this.accountId = accountId;
	}

	@Override
	public void onResultCode(int result) {
		activity.handler.sendEmptyMessage(1000);
	}

	@Override
	public void onNetworkError(LXHTTPException result) {
		activity.handler.sendEmptyMessage(1000);
	}

	@Override
	public void onResult(Object contact, String response) {
		Message message = new Message();
		message.what = 20006;
		message.obj = accountId;
		activity.handler.sendMessage(message);
	}
}
