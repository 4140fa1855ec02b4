/*
 * Listens to one image load for the header's logo; it ignores the start, failure and cancel
 * callbacks and acts only on a completed load.
 */
package com.valleren.lx.help.meetingroom;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Once the room logo is in, it shows (blurred) behind the header too.
 */
final class HeaderLogoLoadCallback implements ImageLoadingListener {
	final MeetingRoomHeader header;
	final String url;

	HeaderLogoLoadCallback(MeetingRoomHeader header, String url) {
		this.header = header;
		this.url = url;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only the uri this callback was built with is taken, so a load that finishes for a
		// different uri leaves the background and blur as they are.
		if (url.equals(imageUri)) {
			header.logoBottomBg.setImageBitmap(loadedImage);
			header.blurHelper.blur(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
