/*
 * Maps the plain-integer reply to the small message codes that the handler of
 * ExchangeSubmitListener's activity switches on.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Reply to a phone-credit exchange: status 1 posts 2 (done), -5 and -3 pass through as their own
 * codes, anything else posts 1 (failed); a network error posts 0.
 */
class PhoneExtraExchangeCallback implements RequestListener {
	final ExchangeSubmitListener listener;

	PhoneExtraExchangeCallback(ExchangeSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onComplete(String response) {
		int code;
		try {
			// trim drops surrounding whitespace or a trailing newline; a null or non-numeric reply
			// throws and is caught as 1.
			int status = Integer.parseInt(response.trim());
			// Example: "1" gives 2, "-3" gives -3, and "0" or "7" gives 1.
			code = status == 1 ? 2 : (status == -5 || status == -3) ? status : 1;
		} catch (Exception e) {
			code = 1;
		}
		listener.activity.handler.sendEmptyMessage(code);
	}

	@Override
	public void onError(LXHTTPException e) {
		listener.activity.handler.sendEmptyMessage(0);
	}
}
