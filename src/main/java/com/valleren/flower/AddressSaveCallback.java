/*
 * Maps the address save response to handler codes. A positive integer gives 4, while zero, a
 * negative value or a non-numeric body gives 3. A transport error gives 0.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AddressSaveCallback implements RequestListener {

	AddressSaveCallback(AddressDetailsAct activity) {
		this.activity = activity;
	}

	public void onComplete(String response) {
		try {
			if (Integer.valueOf(response).intValue() > 0) {
				activity.handler.sendEmptyMessage(4);
				return;
			} else {
				activity.handler.sendEmptyMessage(3);
				return;
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(3);
		}
	}

	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(0);
	}

	final AddressDetailsAct activity;
}
