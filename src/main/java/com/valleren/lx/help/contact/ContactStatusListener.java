/*
 * Maps a numeric status reply to handler messages: exactly 1 posts 3302, any other integer posts
 * 3303, and a network error posts 3301.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ContactStatusListener implements RequestListener {
	final ContactInfoDetailsAct activity;

	ContactStatusListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String response) {
		// A non-numeric or null response makes parseInt throw NumberFormatException out of
		// onComplete, and no message is posted.
		if (Integer.parseInt(response) == 1) {
			Message message = new Message();
			message.what = 3302;
			activity.handler.sendMessage(message);
		} else {
			activity.handler.sendEmptyMessage(3303);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3301);
	}
}
