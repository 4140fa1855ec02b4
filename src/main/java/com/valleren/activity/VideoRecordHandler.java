/*
 * Receives the recorded video's thumbnail on the handler's thread and swaps the camera preview for
 * it.
 */
package com.valleren.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoRecordHandler extends Handler {
	final VideoRecord owner;

	VideoRecordHandler(VideoRecord owner) {
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Message 0 carries the Bitmap in obj; the surface is hidden and the thumbnail shown.
			// Other codes are ignored.
			Bitmap thumbnail = (Bitmap) msg.obj;

			this.owner.thumbImage.setImageBitmap(thumbnail);
			this.owner.surfaceView.setVisibility(View.GONE);
			this.owner.thumbImage.setVisibility(View.VISIBLE);
			break;
		}
	}
}
