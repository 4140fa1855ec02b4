/*
 * Check-change handler that shows or hides the activity's gift section to match the box, then
 * refreshes the tip text.
 */
package com.valleren.lx.help.meetingroom;

import android.widget.CompoundButton;

/**
 * Whether speaking takes a gift: the gifts and the value row show only while it does.
 */
final class GiftCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SetMeetingRoomGiftAct activity;

	GiftCheckListener(SetMeetingRoomGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setGiftSectionShown(isChecked);
		activity.updateTipText();
	}
}
