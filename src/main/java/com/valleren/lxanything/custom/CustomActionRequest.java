/*
 * Starts a logo upload through ImageActivity.uploadImage on the upload endpoint under
 * AppConstants.apiBaseUrl; subclasses decide only takePhoto, which execute reads on each call and
 * passes as the third argument.
 */
package com.valleren.lxanything.custom;

import com.valleren.activity.ImageActivity;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.SelectCallback;

/**
 * A logo for the custom activity of an app type, picked through the screen's image selector and
 * uploaded (as ActCreateCustom.uploadLogo does); the camera comes first when takePhoto says so.
 */
abstract class CustomActionRequest {
	private final ImageActivity screen;
	long appType;

	CustomActionRequest(ImageActivity screen) {
		this.screen = screen;
	}

	void setAppType(long appType) {
		this.appType = appType;
	}

	void setSceneType(long appType) {
		this.appType = appType;
	}

	abstract boolean takePhoto();

	void execute(SelectCallback callback) {
		// The callback receives the selector's result; this class does nothing further with it.
		screen.uploadImage(AppConstants.apiBaseUrl + "app/uploadFile.jsp", false, takePhoto(), true, callback);
	}
}
