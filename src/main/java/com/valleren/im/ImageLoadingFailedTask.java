/*
 * Runnable run on the UI thread when the background load fails; it shows the default background.
 */
package com.valleren.im;

class ImageLoadingFailedTask implements Runnable {
	final BackgroundImageListener listener;

	ImageLoadingFailedTask(BackgroundImageListener imageListener) {
		listener = imageListener;
	}

	@Override
	public void run() {
		listener.activity.showDefaultBackground();
	}
}
