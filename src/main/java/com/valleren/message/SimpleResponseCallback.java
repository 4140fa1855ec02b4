/*
 * Turns the reply to a general ignore request into a handler message: a positive number marks the
 * row ignored and posts 0, zero or a negative number posts -2, and unparsable text or a transport
 * error posts 10018.
 */
package com.valleren.message;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class SimpleResponseCallback implements RequestListener {
	private final IgnoreClickListener owner;

	SimpleResponseCallback(final IgnoreClickListener listener) {
		owner = listener;
	}

	@Override
	public void onComplete(String response) {
		// A zero reply is reported as failure so the loading dialog closes; non-numeric text
		// is reported as an error.
		long result;
		try {
			result = Long.parseLong(response);
		} catch (NumberFormatException e) {
			owner.owner.handler
					.sendEmptyMessage(10018);
			return;
		}
		if (result <= 0) {
			owner.owner.handler
					.sendEmptyMessage(-2);
		} else if (result > 0) {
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
		owner.owner.handler
				.sendEmptyMessage(10018);
	}
}
