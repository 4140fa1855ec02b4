/*
 * Buttons of an album's password dialog. Button 1 reads the entered text and passes it, with the
 * album, to verifyAndOpen without dismissing the dialog. Button 2 only dismisses it.
 */
package com.valleren.photoswall;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class AlbumPasswordDialogListener implements TwoButtonCallback {
	final PhotosWallActivity activity;
	final LXDialog dialog;
	final PhotosWallAlbum album;
	
	AlbumPasswordDialogListener(PhotosWallActivity activity, LXDialog dialog, PhotosWallAlbum album) {
		this.activity = activity;
		this.dialog = dialog;
		this.album = album;
	}

	@Override
	public void onBtn1Click() {
		String passwd = dialog.getInputText();
		activity.verifyAndOpen(album, passwd);
	}

	@Override
	public void onBtn2Click() {
		dialog.dismiss();
	}
}
