/*
 * Selects mode 1 on the room mode screen by calling updateModeView with the same two image views
 * that ModeNormalClickListener uses.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.ImageView;

/**
 * The free mode is picked.
 */
final class ModeOriginalClickListener implements View.OnClickListener {
	final MeetingRoomSelectRoomModeAct activity;
	final ImageView normal;
	final ImageView original;

	ModeOriginalClickListener(MeetingRoomSelectRoomModeAct activity, ImageView normal, ImageView original) {
		this.activity = activity;
		this.normal = normal;
		this.original = original;
	}

	@Override
	public void onClick(View v) {
		// Passes 1, both image views and true.
		activity.updateModeView(1, normal, original, true);
	}
}
