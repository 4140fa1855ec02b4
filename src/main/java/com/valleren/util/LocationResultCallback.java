/*
 * Reports how a location request ended: the address on success, or a failure.
 */
package com.valleren.util;

public interface LocationResultCallback {
	void onSuccess(String address);
	void onFailure();
}
