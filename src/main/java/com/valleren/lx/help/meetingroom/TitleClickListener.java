/*
 * A click passes the current text of the name field to the activity's editor launcher, together
 * with the label, the hint, true, 16 and request code 1000, so the result can be matched to this
 * row.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The 会客厅名称 opens the editor (its result is request 1000).
 */
final class TitleClickListener implements View.OnClickListener {
	final CustomImSettingAct activity;

	TitleClickListener(CustomImSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startEditActivity(activity.titleEdit.getText().toString(), "会客厅名称", "填写会客厅名称", true, 16, 1000);
	}
}
