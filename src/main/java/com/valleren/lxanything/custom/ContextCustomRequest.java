/*
 * Casts the context to ImageActivity, so any other kind of context fails at construction;
 * takePhoto is always false.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.activity.ImageActivity;

/** A logo picked from the gallery, for the screen that is this context. */
class ContextCustomRequest extends CustomActionRequest {
	ContextCustomRequest(Context context) {
		super((ImageActivity) context);
	}

	@Override
	boolean takePhoto() {
		return false;
	}
}
