/*
 * Runnable run on the UI thread when a background load starts; it shows the default background at
 * that point.
 */
package com.valleren.im;

class ImageLoadingStartedTask implements Runnable {
	final BackgroundImageListener listener;

	ImageLoadingStartedTask(BackgroundImageListener imageListener) {
		listener = imageListener;
	}

	@Override
	public void run() {
		listener.activity.showDefaultBackground();
	}
}
