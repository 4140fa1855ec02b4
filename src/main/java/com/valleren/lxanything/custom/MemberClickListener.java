/*
 * Opens ActCustomMemberList with the screen's customModel as the current_custom extra; a model not
 * yet loaded is sent as null.
 */
package com.valleren.lxanything.custom;

import android.content.Intent;
import android.view.View;

/**
 * Opens the members of the custom activity.
 */
class MemberClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	MemberClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActCustomMemberList.class);
		intent.putExtra("current_custom", activity.customModel);
		activity.startActivity(intent);
	}
}
