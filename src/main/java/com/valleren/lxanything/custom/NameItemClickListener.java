/*
 * Opens the name editor with the current name, but only for the owner; taps by others do nothing.
 * Request code 15 in modify mode and 13 otherwise lets the screen tell the two results apart.
 */
package com.valleren.lxanything.custom;

import android.view.View;

/**
 * Edits the custom activity's name (13 while creating, 15 while editing, which saves it); only
 * its creator may.
 */
class NameItemClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	NameItemClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isOwner) {
			activity.startEditActivity(activity.nameView.getText().toString(), "情景名称", "我是...", false, 10,
					activity.modifyMode ? 15 : 13);
		}
	}
}
