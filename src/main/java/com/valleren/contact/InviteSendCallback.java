/*
 * Forwards a friend invite result to FriendAddNewAct's handler: a reply becomes message 10004 with
 * the text in obj, which shows success and finishes the screen, and an error becomes 10018.
 */
package com.valleren.contact;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class InviteSendCallback implements RequestListener {

	final FriendAddNewAct activity;

	InviteSendCallback(FriendAddNewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		Message msg = new Message();
		msg.what = 10004;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10018);
	}

}
