/*
 * Task posted on press that starts the bar's voice-recording UI.
 */
package com.valleren.view;

class GestureStartRunnable implements Runnable {
	final GestureTouchListener listener;

	GestureStartRunnable( GestureTouchListener l) {
		this.listener = l;
	}

	public void run() {
		this.listener.bar.startVoiceRecordingUi();
	}
}
