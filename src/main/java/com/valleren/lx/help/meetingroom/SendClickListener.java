/*
 * Confirm handler for the announcement screen's time picker: it stores the picked time in the
 * screen's time field as epoch milliseconds and shows it formatted.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.util.DateUtil;

/**
 * The time picker's confirm: the announcement takes the time picked.
 */
final class SendClickListener implements View.OnClickListener {
	final PreviewAct activity;

	SendClickListener(PreviewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.time = activity.timePicker.getTime().getTimeInMillis();
		activity.timeText.setText(DateUtil.formatDateTime(activity.time));
	}
}
