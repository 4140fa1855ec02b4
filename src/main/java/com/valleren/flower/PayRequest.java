// Stand-in for the Alipay payment client (a billing service that cannot be had): every payment answers unpaid.
package com.valleren.flower;

import android.content.Context;

/**
 * Stand-in for the Alipay payment client, which cannot be had here: no payment service is reached
 * and every payment answers unpaid (onPayFailed). Nothing in the program reports a payment as
 * made.
 */
class PayRequest {
	final Context context;
	final PayResultListener listener;

	PayRequest(Context context, PayResultListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/** Starts paying the given order; the stand-in answers unpaid at once. */
	void pay(String orderInfo) {
		listener.onPayFailed("unpaid");
	}
}
