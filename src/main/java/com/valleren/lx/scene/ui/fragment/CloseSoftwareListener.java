/*
 * When the callback fires, hides the soft keyboard for the window that holds the comment bar's
 * text field.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valleren.lx.queen.ui.view.ActionCallback;

/**
 * Switching to voice input closes the soft keyboard.
 */
class CloseSoftwareListener implements ActionCallback {

	final ScDynamicDetailFragment owner;

	CloseSoftwareListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		// Skipped when the fragment is detached or the bar has no text field, because the activity
		// is needed to reach the input manager and the field is needed for the window token.
		if (owner.getActivity() != null && owner.commentBar.getEditText() != null) {
			InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.commentBar.getEditText().getWindowToken(), 0);
		}
	}
}
