/*
 * One scheduled balance request for the poller; its response goes to PaymentPollCallback, which
 * posts back to the poller's handler.
 */
package com.valleren.flower;

class PaymentPollRunnable implements Runnable {
	final PaymentPoller poller;

	PaymentPollRunnable(PaymentPoller paypoller) {
		poller = paypoller;
	}

	@Override
	public void run() {
		PayApi.getAccount(poller.context, new PaymentPollCallback(this));

	}
}
