/*
 * Asks the activity's inputMethodManager, with no flags, to show the soft keyboard for searchEdit
 * whenever the field is tapped.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

/**
 * A tap on the search field brings the keyboard back.
 */
class SearchEditClickListener implements View.OnClickListener {
	final AppCustomListAct activity;

	SearchEditClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
	}
}
