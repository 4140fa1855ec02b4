/*
 * Maps the add-address response to handler codes. A positive integer posts code 4 carrying the
 * saved person. Zero, a negative value or a non-numeric body posts 3, and a transport error posts
 * 0.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class SaveAddressCallback implements RequestListener {

	SaveAddressCallback(SaveAddressClickListener listener, ExchangePerson person) {
		this.listener = listener;
		this.person = person;
	}

	public void onComplete(String response) {
		Message msg;
		try {
			if (Integer.valueOf(response).intValue() > 0) {
				msg = listener.activity.handler.obtainMessage();
				msg.what = 4;
				// The person attached is the one that was sent, not one read from the response.
				msg.obj = person;
				listener.activity.handler.sendMessage(msg);
				return;
			} else {
				listener.activity.handler.sendEmptyMessage(3);
				return;
			}
		} catch (Exception e) {
			listener.activity.handler.sendEmptyMessage(3);
		}
	}

	public void onError(LXHTTPException e) {
		listener.activity.handler.sendEmptyMessage(0);
	}

	final SaveAddressClickListener listener;
	final ExchangePerson person;
}
