// Stand-in for the Alipay payment client (a billing service that cannot be had): every payment answers unpaid.
package com.valleren.flower;

import android.content.Context;

/**
 * Stand-in for the Alipay payment client, which cannot be had here: no payment service is reached
 * and every payment answers unpaid (onPayFailed). Nothing in the program reports a payment as
 * made; only a test's own call (answerPaid) makes it answer paid, and then no money reaches the
 * app's server either, so no gold comes of it.
 */
public class PayRequest {
	/** Set by a test's own call only: the payment service answers paid. */
	private static volatile boolean answersPaid;

	final Context context;
	final PayResultListener listener;

	/** For tests: whether the payment service answers paid from now on (default: unpaid). */
	public static void answerPaid(boolean paid) {
		answersPaid = paid;
	}

	PayRequest(Context context, PayResultListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/** Starts paying the given order; the stand-in answers unpaid at once (paid only when a test said so). */
	void pay(String orderInfo) {
		if (answersPaid) {
			listener.onPaySuccess("9000");
		} else {
			listener.onPayFailed("unpaid");
		}
	}
}
