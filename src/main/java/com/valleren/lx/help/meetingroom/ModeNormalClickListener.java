/*
 * Selects mode 0 on the room mode screen by calling updateModeView with both mode image views, so
 * the activity can update them together.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.ImageView;

/**
 * The normal (meeting) mode is picked.
 */
final class ModeNormalClickListener implements View.OnClickListener {
	final MeetingRoomSelectRoomModeAct activity;
	final ImageView normal;
	final ImageView original;

	ModeNormalClickListener(MeetingRoomSelectRoomModeAct activity, ImageView normal, ImageView original) {
		this.activity = activity;
		this.normal = normal;
		this.original = original;
	}

	@Override
	public void onClick(View v) {
		// Passes 0, both image views and true.
		activity.updateModeView(0, normal, original, true);
	}
}
