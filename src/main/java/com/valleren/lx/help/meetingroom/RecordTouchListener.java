/*
 * Guards the voice button with the room manager's voice setting; when voice is allowed it returns
 * false and leaves the touch to the button's own handling.
 */
package com.valleren.lx.help.meetingroom;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.LogUtil;

/**
 * The voice button: while the room allows no voice a press only says so; else it works as usual.
 */
final class RecordTouchListener implements View.OnTouchListener {
	final MeetingRoomBottomIMBar bar;

	RecordTouchListener(MeetingRoomBottomIMBar bar) {
		this.bar = bar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!MeetingRoomManager.getInstance().isVoiceEnabled()) {
			// The toast fires on ACTION_DOWN only, so one press gives one toast rather than one
			// per move. True is still returned for every event, so the recording never starts.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				LogUtil.showToast(v.getContext(), "禁止语音");
			}
			return true;
		}
		return false;
	}
}
