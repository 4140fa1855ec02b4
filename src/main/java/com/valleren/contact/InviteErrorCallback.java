/*
 * Reports only failures to FriendAddNewAct: onError sends message 10018, which shows the
 * network-error toast, and a completed reply is ignored.
 */
package com.valleren.contact;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class InviteErrorCallback implements RequestListener {

	final FriendAddNewAct activity;

	InviteErrorCallback(FriendAddNewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10018);
	}

}
