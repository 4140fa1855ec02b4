/*
 * Click handler on the details screen that opens DeedListAct for the person shown.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of the person's posts.
 */
class ThingsClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	ThingsClickListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The check is needed because the title uses the loaded person's name.
		if (activity.anything == null) {
			return;
		}
		Intent intent = new Intent(activity, DeedListAct.class);
		intent.putExtra("toaccountId", activity.leifengId);
		// For a person named A, the title reads A的帖子.
		intent.putExtra("title", activity.anything.getName() + "的帖子");
		activity.startActivity(intent);
	}
}
