/*
 * Runnable that cancels the static PhotosWallApi.progressDialog and does nothing when it is null
 * or already hidden.
 */
package com.valleren.photoswall;

final class CancelProgressDialogTask implements Runnable {

	@Override
	public void run() {
		if (PhotosWallApi.progressDialog != null && PhotosWallApi.progressDialog.isShowing()) {
			PhotosWallApi.progressDialog.cancel();
		}
	}

}
