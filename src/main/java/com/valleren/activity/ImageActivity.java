/*
 * selectImage keeps the ImageSelectResult that showImageSelector returns, and onActivityResult
 * passes to it only results with the picker's own request codes. pickImage and uploadImage only
 * call selectImage. Subclasses get their result through the SelectCallback and may override
 * refreshUi.
 */
package com.valleren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.util.ImageSelectResult;
import com.valleren.util.ImageSelectUtil;
import com.valleren.util.SelectCallback;

/**
 * A screen that picks an image through ImageSelectUtil's menus (gallery or camera, then crop) and
 * hands it to the caller's SelectCallback: onSelect with the picked file's path; with an upload
 * address the file is uploaded too and the uploaded address comes to onError (as UploadTask
 * reports it).
 */
public class ImageActivity extends LXBaseActivity {

	protected Context context;

	/**
	 * Null until the first selectImage; each call replaces it, so only the latest picker receives
	 * results.
	 */
	protected ImageSelectResult imageSelector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	/** Shows the picker's menu (with the camera first when takePhoto); the selector always crops. */
	public <L extends SelectCallback> void selectImage(String uploadUrl, boolean multiSelect, boolean takePhoto,
			boolean crop, L callback) {
		// uploadUrl, takePhoto and the callback are passed on; multiSelect and crop are not used
		// here.
		imageSelector = ImageSelectUtil.showImageSelector(this, uploadUrl, takePhoto, callback, false);
	}

	public <L extends SelectCallback> void pickImage(String uploadUrl, boolean multiSelect, boolean takePhoto,
			boolean crop, L callback) {
		selectImage(uploadUrl, multiSelect, takePhoto, crop, callback);
	}

	public <L extends SelectCallback> void uploadImage(String uploadUrl, boolean multiSelect, boolean takePhoto,
			boolean crop, L callback) {
		selectImage(uploadUrl, multiSelect, takePhoto, crop, callback);
	}

	/** The request codes of the picker's own screens (camera 7014, gallery 7015, crop 7012, 7011). */
	protected boolean isImageRequest(int requestCode) {
		return requestCode == 7011 || requestCode == 7012 || requestCode == 7014 || requestCode == 7015;
	}

	/** A subclass shows its data again. */
	protected void refreshUi() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, so the base class sees every result, including the picker's.
		super.onActivityResult(requestCode, resultCode, data);
		// Results arriving before any selectImage, or with other request codes, are left to super
		// alone.
		if (imageSelector != null && isImageRequest(requestCode)) {
			imageSelector.onActivityResult(requestCode, resultCode, data);
		}
	}
}
