/*
 * Task posted on release that calls resetVoiceHint on the bar.
 */
package com.valleren.view;

class GestureEndRunnable implements Runnable {
	final GestureTouchListener listener;

	GestureEndRunnable( GestureTouchListener l) {
		this.listener = l;
	}

	public void run() {
		this.listener.bar.resetVoiceHint();
	}
}
