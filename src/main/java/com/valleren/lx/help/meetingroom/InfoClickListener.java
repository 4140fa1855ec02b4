/*
 * Hands the notice field's current text to startEditActivity together with the fixed strings,
 * false and 140; every tap starts it anew.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The 会客厅公告 opens the editor (its result is request 1001).
 */
final class InfoClickListener implements View.OnClickListener {
	final CustomImSettingAct activity;

	InfoClickListener(CustomImSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startEditActivity(activity.infoEdit.getText().toString(), "会客厅公告", "填写会客厅公告", false, 140, 1001);
	}
}
