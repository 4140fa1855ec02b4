package com.valleren.photoswall;

final class UpdateProgressHintTask implements Runnable {

	final String text;
	
	UpdateProgressHintTask(String text) {
		this.text = text;
	}
	
	@Override
	public void run() {
		// Does nothing when the shared dialog is absent or not showing.
		if (PhotosWallApi.progressDialog != null && PhotosWallApi.progressDialog.isShowing()) {
			PhotosWallApi.progressDialog.showSuccess(text);
		}
	}

}
