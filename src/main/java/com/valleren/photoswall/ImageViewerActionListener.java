/*
 * Answers the cover action prompt in the image viewer. Confirming calls the activity's finishOk,
 * and cancelling just finishes it.
 */
package com.valleren.photoswall;

import com.valleren.view.OnCoverActionListener;

class ImageViewerActionListener implements OnCoverActionListener {

	final PhotosWallImageViewerAct activity;
	
	ImageViewerActionListener(PhotosWallImageViewerAct act) {
		activity = act;
	}
	
	@Override
	public void onConfirm() {
		activity.finishOk();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

}
