/*
 * Opens the text editor for the activity's introduction, seeded with the current text; non-owners
 * get no response, and the request code tells the result handler which mode the edit came from.
 */
package com.valleren.lxanything.custom;

import android.view.View;

/**
 * Edits the custom activity's words (14 while creating, 16 while editing, which saves them);
 * only its creator may.
 */
class InfoItemClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	InfoItemClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isOwner) {
			activity.startEditActivity(activity.infoText.getText().toString(), "情景介绍", "介绍一下这个情景", true, 140,
					activity.modifyMode ? 16 : 14);
		}
	}
}
