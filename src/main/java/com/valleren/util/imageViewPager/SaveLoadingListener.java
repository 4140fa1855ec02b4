/*
 * Image loader callback for a save request. On success it records the destination name on the
 * activity and posts the bitmap to the activity's handler in a message with what 21. On failure it
 * shows a short toast.
 */
package com.valleren.util.imageViewPager;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load of an image to be saved: the bitmap goes to the activity's handler (what 21).
 */
class SaveLoadingListener extends SimpleImageLoadingListener {
	final ImagePagerActivity activity;
	final String destName;

	SaveLoadingListener(ImagePagerActivity activity, String destName) {
		this.activity = activity;
		this.destName = destName;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Set before the message is sent, so the name is already on the activity when the handler
		// processes the bitmap.
		activity.defaultPicName = destName;
		Message message = new Message();
		message.what = 21;
		message.obj = loadedImage;
		activity.handler.sendMessage(message);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}
}
