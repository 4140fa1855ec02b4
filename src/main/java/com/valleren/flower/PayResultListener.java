/*
 * Splits a payment outcome into success, pending and failure callbacks.
 */
package com.valleren.flower;

/**
 * Outcome of a payment started through PayRequest; each gets the payment service's status text.
 */
interface PayResultListener {

	void onPaySuccess(String status);

	void onPayPending(String status);

	void onPayFailed(String status);
}
