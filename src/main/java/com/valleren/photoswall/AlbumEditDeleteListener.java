/*
 * Two-button callback for the album edit screen: button 1 calls the activity's deleteAlbum, and
 * button 2 does nothing.
 */
package com.valleren.photoswall;

import com.valleren.view.TwoButtonCallback;

class AlbumEditDeleteListener implements TwoButtonCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditDeleteListener(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		activity.deleteAlbum();
	}

	@Override
	public void onBtn2Click() {
		// nothing to do
	}
}
