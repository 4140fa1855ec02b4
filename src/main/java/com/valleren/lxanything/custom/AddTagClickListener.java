/*
 * Click handler for the tag screen's add button; it only opens the dialog, and
 * AddTagDialogListener adds the tag later.
 */
package com.valleren.lxanything.custom;

import android.view.View;

/**
 * The add button asks for a new tag.
 */
class AddTagClickListener implements View.OnClickListener {
	final SelectCustomTag activity;

	AddTagClickListener(SelectCustomTag activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddTagDialog();
	}
}
