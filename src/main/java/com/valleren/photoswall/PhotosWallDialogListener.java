/*
 * Reacts to the upload dialog's choices for an album. Confirm, when the dialog was not cancelled,
 * calls verifyAndOpen with no password, sets needsRebuild and finishes the activity. Confirm and
 * cancel both clear the uploadDialog reference.
 */
package com.valleren.photoswall;

class PhotosWallDialogListener implements PhotosWallActionListener {
	final PhotosWallActivity activity;
	final PhotosWallAlbum album;
	
	PhotosWallDialogListener(PhotosWallActivity activity, PhotosWallAlbum album) {
		this.activity = activity;
		this.album = album;
	}

	@Override
	public void onConfirm() {
		// uploadDialog must be non-null here, because isCancelled is called on it first.
		if (activity.uploadDialog.isCancelled()) {
			activity.uploadDialog = null;
		} else {
			activity.verifyAndOpen(album, null);
			activity.needsRebuild = true;
			activity.uploadDialog = null;
			activity.finish();
		}
	}

	@Override
	public void onCancel() {
		if (activity.uploadDialog.isCancelled()) {
			activity.uploadDialog = null;
		} else {
			activity.uploadDialog = null;
		}
	}

	@Override
	public void onNeutral() {
	}
}
