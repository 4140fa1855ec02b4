/*
 * Argument-free callback, passed as a no-op to toggleSoftInput here.
 */
package com.valleren.view;

public abstract interface VoidCallback {
	public abstract void onAction();
}
