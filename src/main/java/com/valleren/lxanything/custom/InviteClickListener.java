/*
 * Starts InviteContactAct for result 11 with the app type to search in: the loaded customModel's
 * when there is one, else the one AnythingUtil gives for this screen.
 */
package com.valleren.lxanything.custom;

import android.content.Intent;
import android.view.View;

import com.valleren.lxanything.util.AnythingUtil;

/**
 * Opens the contacts to invite to the custom activity (the answer comes back as 11).
 */
class InviteClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	InviteClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, InviteContactAct.class);
		intent.putExtra("search_appType", activity.customModel != null ? activity.customModel.getAppType()
				: AnythingUtil.getAppType(activity));
		activity.startActivityForResult(intent, 11);
	}
}
