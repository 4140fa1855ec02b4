/*
 * Outcome of balance polling: success with the new balance, still pending, or a request error.
 */
package com.valleren.flower;

interface PaymentPollListener {
	public void onSuccess(int i);

	public void onPending();

	public void onError();
}
