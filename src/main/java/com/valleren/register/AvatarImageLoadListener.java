/*
 * Finishes the third-party branch of AvatarUploadThread. Once the image loader delivers the
 * bitmap, it is re-encoded as JPEG and uploaded. The reply is stored in the RegAlienAct2's
 * otherInfo, and the outcome goes to its handler: 5001 when a non-blank reply came back, and 5002
 * when loading or uploading failed.
 */
package com.valleren.register;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import java.io.ByteArrayOutputStream;

class AvatarImageLoadListener implements ImageLoadingListener {

	final AvatarUploadThread uploadThread;

	AvatarImageLoadListener(AvatarUploadThread thread) {
		this.uploadThread = thread;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load marks the avatar as not uploaded and posts 5002, so the handler shows an
		// upload-failure toast.
		uploadThread.activity.avatarUploaded = false;
		uploadThread.activity.handler.sendEmptyMessage(5002);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 100 keeps full JPEG quality; the bytes are then sent as "image.jpg" to the
		// activity's uploadUrl.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		final byte[] iconBytes = bos.toByteArray();
		uploadThread.activity.otherInfo = FileUtil.saveImageBytes(uploadThread.activity.activity, uploadThread.activity.uploadUrl, 0L, 1,
				"image.jpg", iconBytes);
		// A blank reply counts as a failed upload. A non-blank one stays in otherInfo, and 5001
		// makes the handler call uploadProfile.
		if (TextUtil.isBlank(uploadThread.activity.otherInfo)) {
			uploadThread.activity.avatarUploaded = false;
			uploadThread.activity.handler.sendEmptyMessage(5002);
		} else {
			uploadThread.activity.avatarUploaded = true;
			uploadThread.activity.handler.sendEmptyMessage(5001);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
