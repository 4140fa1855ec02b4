/*
 * Callback interface with one no-argument method, onCallback, and no result.
 */
package com.valleren.view;

public interface VoidCallback2 {
	abstract void onCallback();
}
