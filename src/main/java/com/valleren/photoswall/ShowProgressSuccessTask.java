package com.valleren.photoswall;

final class ShowProgressSuccessTask implements Runnable {

	final String text;
	
	ShowProgressSuccessTask(String text) {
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
