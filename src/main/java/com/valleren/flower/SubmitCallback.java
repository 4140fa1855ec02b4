/*
 * Holds the edited ExchangePerson so that a successful save can hand it back in the message to
 * ReceiveGiftAddressInfoAct's handler.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Reply to saving a changed address: a positive number posts 6 with the address, anything else
 * 5; a network error posts 0.
 */
class SubmitCallback implements RequestListener {
	final ReceiveGiftAddressInfoAct activity;
	final ExchangePerson person;

	SubmitCallback(ReceiveGiftAddressInfoAct activity, ExchangePerson person) {
		this.activity = activity;
		this.person = person;
	}

	@Override
	public void onComplete(String response) {
		try {
			// Parse errors and a null reply fall through the empty catch to the shared 5 below;
			// for example, "2" posts 6, and "0" or "ok" posts 5.
			if (Integer.parseInt(response.trim()) > 0) {
				Message msg = activity.handler.obtainMessage(6, person);
				activity.handler.sendMessage(msg);
				// The return skips the failure message after a success.
				return;
			}
		} catch (Exception e) {
		}
		activity.handler.sendEmptyMessage(5);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(0);
	}
}
