/*
 * Parses the send result as an integer. The values 1, -2 and -3 are posted to the handler under
 * the same code. Any other number, a non-numeric response or a network error posts nothing.
 */
package com.valleren.lx.help.contact;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Callback when sending messages
 */
class SendResultCallback implements RequestListener {
	final ContactSendMessageAct activity;
	
	SendResultCallback(ContactSendMessageAct act){
		this.activity = act;
	}

	@Override
	public void onComplete(String response) {
		int result;
		try {
			result = Integer.parseInt(response);
			if (result == 1) {
				activity.postMessage(activity.handler,
						1, null);
			} else if (result == -2) {
				activity.postMessage(activity.handler, -2, null);
			} else if (result == -3) {
				activity.postMessage(activity.handler, -3, null);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onError(LXHTTPException e) {

	}

}
