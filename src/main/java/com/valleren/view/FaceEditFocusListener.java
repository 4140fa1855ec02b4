/*
 * Focus listener tied to a FaceEditText whose onFocusChange takes no action.
 */
package com.valleren.view;

import android.view.View;

class FaceEditFocusListener implements View.OnFocusChangeListener {
	final FaceEditText editText;

	FaceEditFocusListener(FaceEditText faceEditText) {
		this.editText = faceEditText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
