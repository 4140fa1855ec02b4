/*
 * Top bar for the gift rule screen. Button 1 closes it without a result, button 2 does nothing,
 * and button 3 returns RESULT_OK with the extras and closes.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The gift rule's top bar: back, and save returns the rule (is_open), the minimum value picked
 * (-1 for any) and its label.
 */
final class GiftTopBarListener implements ThreeButtonListener {
	final SetMeetingRoomGiftAct activity;

	GiftTopBarListener(SetMeetingRoomGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		// The selected label is looked up in the activity's value map. A label missing from it
		// yields -1, the value GiftValueMap gives its no-limit label.
		Integer value = activity.giftValueMap.get(activity.selectedGiftValue);
		Intent data = new Intent();
		data.putExtra("is_open", activity.giftCheckBox.isChecked());
		data.putExtra("selected_gift_min_value", value == null ? -1 : value.intValue());
		data.putExtra("selected_gift_text", activity.selectedGiftValue);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
