/*
 * One-method callback; onConfirm takes and returns nothing, so implementers hold any state.
 */
package com.valleren.model;

public interface ConfirmCallback {

	public void onConfirm();
}
