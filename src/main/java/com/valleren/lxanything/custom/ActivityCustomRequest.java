/*
 * A CustomActionRequest that always answers true to takePhoto, so execute asks the screen's
 * selector to start with the camera.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.activity.ImageActivity;

/** A logo taken with the camera, for the screen given. */
class ActivityCustomRequest extends CustomActionRequest {
	ActivityCustomRequest(ImageActivity screen, Context context) {
		super(screen);
	}

	@Override
	boolean takePhoto() {
		return true;
	}
}
