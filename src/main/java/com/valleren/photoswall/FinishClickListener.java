/*
 * Click listener that finishes the image viewer activity directly, without going through finishOk.
 */
package com.valleren.photoswall;

import android.view.View;

/**
 * 结束
 */
class FinishClickListener implements View.OnClickListener {

	final PhotosWallImageViewerAct activity;
	
	FinishClickListener(PhotosWallImageViewerAct act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
