/*
 * Posts a fixed upload-succeeded text to the uploader's progress dialog through the uploader's
 * handler.
 */
package com.valleren.photoswall;

class UploadSuccessRunnable implements Runnable {
	final PhotosUploadManager uploader;
	
	UploadSuccessRunnable(PhotosUploadManager manager) {
		this.uploader = manager;
	}

	public void run() {
		PhotosWallApi.postDialogSuccess(uploader.progressDialog, uploader.handler, "上传成功");
	}
}
