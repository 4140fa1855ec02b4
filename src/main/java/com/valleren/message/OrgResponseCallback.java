/*
 * Turns the reply to an organization ignore request into a handler message: a positive number
 * marks the row ignored and posts 0, anything else posts -2, and a transport error posts 10018.
 */
package com.valleren.message;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class OrgResponseCallback implements RequestListener {
	private final IgnoreClickListener owner;

	OrgResponseCallback(final IgnoreClickListener listener) {
		owner = listener;
	}

	@Override
	public void onComplete(String response) {
		// A zero or non-numeric reply is reported as failure so the loading dialog closes.
		long result;
		try {
			result = Long.parseLong(response);
		} catch (NumberFormatException e) {
			result = -1;
		}
		if (result <= 0) {
			owner.owner.handler
					.sendEmptyMessage(-2);
		} else {
			owner.notification
					.setResponstate(-1);
			Message message = new Message();
			message.what = 0;
			message.obj = owner.notification;
			owner.owner.handler.sendMessage(message);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// 10018 makes ResponseHandler show the network error toast.
		owner.owner.handler
				.sendEmptyMessage(10018);
	}
}
