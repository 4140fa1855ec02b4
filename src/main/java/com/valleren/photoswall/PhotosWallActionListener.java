/*
 * Callback for a dialog with confirm, cancel and neutral choices; PhotosWallDialogListener
 * implements it.
 */
package com.valleren.photoswall;

public interface PhotosWallActionListener {

	public void onConfirm();
	public void onCancel();
	public void onNeutral();
}
