/*
 * Opens the shared array picker over GiftCache.valueNames with the current label marked. The
 * activity reads the choice back under request code 11.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * The value row picks the least value of the gift asked for (its result is request 11).
 */
final class GiftInfoClickListener implements View.OnClickListener {
	final SetMeetingRoomGiftAct activity;

	GiftInfoClickListener(SetMeetingRoomGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startSelectArray(activity, "礼物价值", GiftCache.valueNames, activity.selectedGiftValue, 11);
	}
}
