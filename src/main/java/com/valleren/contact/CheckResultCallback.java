/*
 * Turns a server check reply into one of two handler messages on the contact detail screen: 13
 * when the trimmed reply parses as a positive integer, 14 otherwise.
 */
package com.valleren.contact;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class CheckResultCallback implements RequestListener {
	final BaseContactDetail detail;
	
	CheckResultCallback(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onComplete(String is) {
		int isLjlx;
		try {
			isLjlx = Integer.parseInt(is.trim());
		} catch (NumberFormatException e) {
			// Unparseable text counts as 0, so it gives message 14, as a network error does.
			isLjlx = 0;
		}
		if (isLjlx > 0) {
			detail.sendHandlerMessage(detail.handler, 13, null);
		} else {
			detail.sendHandlerMessage(detail.handler, 14, null);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		detail.sendHandlerMessage(detail.handler, 14, null);
	}
	
}
