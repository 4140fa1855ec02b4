/*
 * Handles the logo picker's callbacks for the creation screen: the preview, the progress dialog
 * and the end of the upload. The dialog lives in owner.uploadDialog, and both ways the upload can
 * end go through dismiss on the UI thread.
 */
package com.valleren.lx.scene.ui;

import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.util.SelectCallback;
import com.valleren.view.LoadingDialog;

/**
 * The picked picture shows at once and is uploaded; the uploaded address (reported through onError by the upload task, on its own thread) becomes the scene's logo. A failed upload leaves none.
 */
class UploadCallback extends SelectCallback {

	final ScCreateActivity owner;

	UploadCallback(ScCreateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(String imageUri) {
		ServantUtils.loadImage(owner.logoView, imageUri.startsWith("/") ? "file://" + imageUri : imageUri);
	}

	@Override
	public void onUpdate(String message) {
		owner.uploadDialog = new LoadingDialog(owner, "正在上传...");
		owner.uploadDialog.show();
	}

	@Override
	public void onError(final String url) {
		// Posted to the UI thread because the upload task calls back from its own thread, and the
		// dialog and views may only be touched there.
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.logoUrl = url;
				dismiss();
			}
		});
	}

	@Override
	public void onClick() {
		// Reports a failed upload: it closes the dialog and shows a toast, leaving logoUrl as it
		// was.
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss();
				Toast.makeText(ServantUtils.getContext(), "上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onDismiss() {
	}

	void dismiss() {
		// The null check makes dismiss harmless when the dialog was never shown or has already
		// been dismissed.
		if (owner.uploadDialog != null) {
			owner.uploadDialog.dismiss();
			owner.uploadDialog = null;
		}
	}
}
