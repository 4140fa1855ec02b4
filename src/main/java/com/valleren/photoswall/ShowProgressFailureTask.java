package com.valleren.photoswall;

/**
 * If the progress dialog is showing, 
 * its current state is set to failure.
 */
final class ShowProgressFailureTask implements Runnable {

	final String text;
	
	ShowProgressFailureTask(String text) {
		this.text = text;
	}
	
	@Override
	public void run() {
		// Does nothing when the shared dialog is absent or already closed.
		if (PhotosWallApi.progressDialog != null && PhotosWallApi.progressDialog.isShowing()) {
			PhotosWallApi.progressDialog.showFailure(text);
		}
	}

}
