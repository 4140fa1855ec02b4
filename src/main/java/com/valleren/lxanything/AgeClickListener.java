/*
 * Opens the shared selection list for the age filter with the screen's ageInfo ranges and the
 * current ageText value, using request code 11 for the answer.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Lets the user choose the age range from the filter's ranges (the answer comes back as 11).
 */
class AgeClickListener implements View.OnClickListener {
	final FilterAnythingAct activity;

	AgeClickListener(FilterAnythingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startSelectArray(activity, "年龄", activity.ageInfo, activity.ageText.getText().toString(), 11);
	}
}
