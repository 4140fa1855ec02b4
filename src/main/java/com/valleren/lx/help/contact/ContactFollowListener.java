/*
 * Handles the server reply to a request about the shown contact. A reply that parses to a positive
 * integer deletes the contact locally for the signed-in account and office, then posts 80001.
 * Zero, negative or unparseable replies post 80003, and a network error posts 80002.
 */
package com.valleren.lx.help.contact;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ContactFollowListener implements RequestListener {
	final ContactInfoDetailsAct activity;

	ContactFollowListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String response) {
		try {
			// parseInt throws NumberFormatException on non-numeric or null text, which the catch
			// turns into 80003; for example "1" deletes the contact and "0" posts 80003.
			int result = Integer.parseInt(response);
			if (result > 0) {
				ContactUtils.deleteContactLocally(activity.activity, LXApplication.getInstance().getAccountId(),
						activity.contact.getcAccountId(), activity.officeId, true);
				activity.handler.sendEmptyMessage(80001);
			} else {
				activity.handler.sendEmptyMessage(80003);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(80003);
		}

	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(80002);
	}
}
