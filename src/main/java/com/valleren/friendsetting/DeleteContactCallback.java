/*
 * Handles the reply to a contact delete request by posting a code to the settings screen's
 * handler. A positive integer reply first removes the contact locally and posts 3, which closes
 * the screen. Zero or a negative number posts 4, unparsable text posts 10007, and a network error
 * posts 999. The stored accountId is the signed-in user's id, not the contact's.
 */
package com.valleren.friendsetting;

import com.valleren.contact.ContactUtils;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class DeleteContactCallback implements RequestListener {
	DeleteContactCallback(FriendSettingAct owner, long myAccountId) {
		this.owner = owner;
		this.accountId = myAccountId;
	}

	final FriendSettingAct owner;
	final long accountId;

	@Override
	public void onComplete(String response) {
		try {
			int s = Integer.parseInt(response);
			if (s > 0) {
				ContactUtils.deleteContactLocally(owner.activity, accountId, owner.contact.getcAccountId(), -1, true);
				owner.handler.sendEmptyMessage(3);
			} else {
				owner.handler.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(10007);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		owner.handler.sendEmptyMessage(999);

	}
}
