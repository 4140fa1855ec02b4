/*
 * Click listener that makes the achievements screen run loadData again on every press of the
 * button.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The achievements' button loads them again.
 */
class AchieveBtnClickListener implements View.OnClickListener {
	final AchieveAct activity;

	AchieveBtnClickListener(AchieveAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
