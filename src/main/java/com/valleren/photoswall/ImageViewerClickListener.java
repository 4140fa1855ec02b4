/*
 * Click listener that closes the image viewer through finishOk, the same path as confirming the
 * cover prompt.
 */
package com.valleren.photoswall;

import android.view.View;

class ImageViewerClickListener implements View.OnClickListener {

	final PhotosWallImageViewerAct activity;
	
	ImageViewerClickListener(PhotosWallImageViewerAct act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishOk();
	}

}
