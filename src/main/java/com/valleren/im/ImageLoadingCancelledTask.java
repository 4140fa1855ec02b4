/*
 * Runnable run on the UI thread when the background load is cancelled; it shows the default
 * background.
 */
package com.valleren.im;

class ImageLoadingCancelledTask implements Runnable {
	final BackgroundImageListener listener;

	ImageLoadingCancelledTask(BackgroundImageListener imageListener) {
		listener = imageListener;
	}

	@Override
	public void run() {
		listener.activity.showDefaultBackground();
	}
}
