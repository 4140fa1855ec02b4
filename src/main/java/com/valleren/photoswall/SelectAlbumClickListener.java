package com.valleren.photoswall;

import android.view.View;

/**
 * Any click opens the photos wall.
 */
class SelectAlbumClickListener implements View.OnClickListener {

	final CreateUploadPicturesAct activity;
	
	SelectAlbumClickListener(CreateUploadPicturesAct act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.openPhotosWall();
		
	}

}
