/*
 * Sets every filter field back to its no-limit value, which is 0 for most fields and -1 for
 * starNum and identityFlag, then refreshViews redraws.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Resets every filter to "不限" and clears the keywords.
 */
class ResetClickListener implements View.OnClickListener {
	final FilterAnythingAct activity;

	ResetClickListener(FilterAnythingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gender = 0;
		activity.starNum = -1;
		activity.timeGap = 0;
		activity.minAge = 0;
		activity.maxAge = 0;
		activity.identityFlag = -1;
		activity.locationCount = 0;
		// KeywordWatcher on this field copies the empty text into keywords.
		activity.keywordEdit.setText("");
		activity.refreshViews();
	}
}
