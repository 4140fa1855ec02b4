/*
 * Copies the checkbox state into isPrivate on every click. Only in modify mode is it saved at
 * once; a new activity keeps the value only in the field.
 */
package com.valleren.lxanything.custom;

import android.view.View;

/**
 * The "private" box: while editing, the custom activity's privacy is saved at once.
 */
class PrivateCheckClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	PrivateCheckClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isPrivate = activity.privateCheck.isChecked();
		if (activity.modifyMode) {
			activity.saveCustom();
		}
	}
}
