/*
 * Works like the title row but for the topic: the topic field's text goes to the editor launcher
 * with 30 and request code 1002 instead.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The 话题 opens the editor (its result is request 1002).
 */
final class TopicClickListener implements View.OnClickListener {
	final CustomImSettingAct activity;

	TopicClickListener(CustomImSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startEditActivity(activity.topicEdit.getText().toString(), "话题", "填写话题", true, 30, 1002);
	}
}
