/*
 * Request listener that reads money_a from the response's moneyAccount object, multiplies it by
 * 1000 and passes it as a string to the named JavaScript callback.
 */
package com.valleren.lx.queen.ui.view;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class MoneyAccountCallback implements RequestListener {

	final QueenLXJSHandler handler;
	final String callbackName;

	MoneyAccountCallback(QueenLXJSHandler handler, String callbackName) {
		this.handler = handler;
		this.callbackName = callbackName;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject data = new JSONObject(result);
			// optInt yields 0 when money_a is absent, and 5 becomes "5000". A missing moneyAccount
			// throws, which is caught, and the callback is skipped.
			int money = data.getJSONObject("moneyAccount")
					.optInt("money_a") * 1000;

			handler.callJsMethod(callbackName, String.valueOf(money));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException e) {

	}
}
