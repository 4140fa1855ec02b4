package com.valleren.view;

/**
 * Runs later to record the soft input height.
 */
class PostedShowRunnable implements Runnable {
	final InputTouchListener listener;

	PostedShowRunnable( InputTouchListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.bar.updateSoftInputHeight();
	}
}
