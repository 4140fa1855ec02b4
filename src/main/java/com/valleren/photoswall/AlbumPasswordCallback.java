/*
 * Handles the server's answer to an album access check. A network failure posts a fixed failure
 * text to the progress dialog.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;

class AlbumPasswordCallback implements PhotosWallCallback {
	final PhotosWallActivity activity;
	final PhotosWallAlbum album;
	
	AlbumPasswordCallback(PhotosWallActivity activity, PhotosWallAlbum album) {
		this.activity = activity;
		this.album = album;
	}

	@Override
	public void onFailure(LXHTTPException exception) {
		PhotosWallApi.postDialogFailure(activity.progressDialog, activity.uiHandler, "网络异常");
	}

	@Override
	public void onSuccess(Object object, String obj) {
		String succMsg = "";
		// The result object is unboxed as an Integer. Code 1 (access restricted) and code 4 (wrong
		// password) post a failure text, and any other code opens the album.
		int code = (Integer) object;
		switch (code) {
		default:
			activity.openAlbum(album);
			break;
		case 1:
			succMsg = "对方设置了访问权限";
			PhotosWallApi.postDialogFailure(activity.progressDialog, activity.uiHandler, succMsg);
			break;
		case 4:
			succMsg = "密码输入错误";
			PhotosWallApi.postDialogFailure(activity.progressDialog, activity.uiHandler, succMsg);
			break;
		}
	}
}
