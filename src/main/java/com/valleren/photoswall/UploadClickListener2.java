package com.valleren.photoswall;

import android.view.View;

/**
 * Any click opens the photos wall.
 */
class UploadClickListener2 implements View.OnClickListener {

	final CreateUploadPicturesAct activity;
	
	UploadClickListener2(CreateUploadPicturesAct act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.openPhotosWall();
		
	}

}
