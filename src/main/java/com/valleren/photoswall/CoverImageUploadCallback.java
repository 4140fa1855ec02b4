/*
 * Receives the result of setting the shown image as the current album's cover and reports it
 * through the viewer activity's uploadHandler. On success the current album records the chosen
 * path as its custom cover and a success string is posted. On failure the stack trace is printed,
 * message 99 is sent and a failure string is posted.
 */
package com.valleren.photoswall;

import com.valleren.lianxi.R;
import com.valleren.net.LXHTTPException;

class CoverImageUploadCallback implements PhotosWallCallback {

	final ImageViewerMenuListener parent;
	final String coverPath;
	
	CoverImageUploadCallback(ImageViewerMenuListener parent, String coverPath) {
		this.parent = parent;
		this.coverPath = coverPath;
	}
	
	@Override
	public void onFailure(LXHTTPException e) {
		e.printStackTrace();
		parent.activity.uploadHandler.sendEmptyMessage(99);
		PhotosWallApi.postProgressFailure(parent.activity.uploadHandler, parent.activity.context.getString(R.string.photos_wall_msg_dealing_error));
	}

	@Override
	public void onSuccess(Object data, String retString) {
		PhotosWallAlbumManager.getInstance().getCurrentAlbum().setCoverImageCustom(coverPath);
		PhotosWallApi.postProgressSuccess(parent.activity.uploadHandler, parent.activity.context.getString(R.string.photos_wall_msg_dealing_success));
	}

}
