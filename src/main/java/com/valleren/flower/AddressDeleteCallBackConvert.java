/*
 * The reply is trimmed and parsed as an int. A non-numeric or null reply lands in the catch and
 * posts 1, just like zero or a negative number.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Reply to deleting an address: a positive number posts 2 (deleted), anything else 1; a network
 * error posts 0.
 */
class AddressDeleteCallBackConvert implements RequestListener {
	final AddressDetailsAct activity;

	AddressDeleteCallBackConvert(AddressDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		try {
			activity.handler.sendEmptyMessage(Integer.parseInt(response.trim()) > 0 ? 2 : 1);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(0);
	}
}
