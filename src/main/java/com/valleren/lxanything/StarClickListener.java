/*
 * One click handler for the filter screen's star row.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Lets the user choose the least stars from the filter's star levels (the answer comes back as 12).
 */
class StarClickListener implements View.OnClickListener {
	final FilterAnythingAct activity;

	StarClickListener(FilterAnythingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The shown text is read at each click, so the picker opens on the present choice.
		CommonHelper.startSelectArray(activity, "星级", activity.starInfo, activity.starText.getText().toString(), 12);
	}
}
