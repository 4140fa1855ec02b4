/*
 * Image-loader listener for the chat background of the conversation details activity. The started,
 * failed and cancelled callbacks each post a task to the UI thread that shows the activity's
 * default background.
 */
package com.valleren.im;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BackgroundImageListener implements ImageLoadingListener {
	final IMConverDetailsAct activity;

	BackgroundImageListener(IMConverDetailsAct act) {
		activity = act;
	}

@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.runOnUiThread(new ImageLoadingCancelledTask(this));
	}

	/**
	 * A finished load leaves the background untouched here; only the other three outcomes reset
	 * it.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		activity.runOnUiThread(new ImageLoadingFailedTask(this));
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.runOnUiThread(new ImageLoadingStartedTask(this));
	}
}
