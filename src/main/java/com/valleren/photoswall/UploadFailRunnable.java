/*
 * Posts a fixed upload-failed text to the uploader's progress dialog through the uploader's
 * handler.
 */
package com.valleren.photoswall;

class UploadFailRunnable implements Runnable {
	final PhotosUploadManager uploader;
	
	UploadFailRunnable(PhotosUploadManager uploader) {
		this.uploader = uploader;
	}

	public void run() {
		PhotosWallApi.postDialogFailure(uploader.progressDialog, uploader.handler, "上传失败");
	}
}
