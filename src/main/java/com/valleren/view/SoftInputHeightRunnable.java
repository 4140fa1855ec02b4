/*
 * When run, calls updateSoftInputHeight on the bar held by the given InputTouchListener.
 */
package com.valleren.view;

/**
 * Runs later to record the soft input height.
 */
class SoftInputHeightRunnable implements Runnable {
	final InputTouchListener listener;

	SoftInputHeightRunnable( InputTouchListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.bar.updateSoftInputHeight();
	}
}
