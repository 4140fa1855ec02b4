/*
 * Routes the logo selector's callbacks to ActCreateCustom: a local preview first, then the
 * uploaded address applied on the UI thread, with a toast on failure; onDismiss and onUpdate do
 * nothing.
 */
package com.valleren.lxanything.custom;

import android.widget.Toast;

import com.valleren.util.CommonHelper;
import com.valleren.util.SelectCallback;

/**
 * The logo picked for a custom activity: the picked file is shown at once; once uploaded (the
 * selector hands the uploaded address to onError, on its upload thread) it becomes the logo, saved
 * right away when an existing activity is edited. A failed upload (onClick) is told.
 */
class UploadLogoCallback extends SelectCallback {
	final ActCreateCustom activity;

	UploadLogoCallback(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String imageUri) {
		// Decodes the full file on the calling thread; if the file cannot be decoded, decodeFile
		// returns null and the view is cleared.
		activity.logoView.setImageBitmap(android.graphics.BitmapFactory.decodeFile(imageUri));
	}

	@Override
	public void onError(final String uploaded) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// logoUrl is updated before saveCustom runs, and only in modify mode is the new
				// logo saved at once.
				activity.logoUrl = uploaded;
				CommonHelper.displayImageSimple(activity.logoView, uploaded);
				if (activity.modifyMode) {
					activity.saveCustom();
				}
			}
		});
	}

	@Override
	public void onClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onUpdate(String message) {
	}
}
