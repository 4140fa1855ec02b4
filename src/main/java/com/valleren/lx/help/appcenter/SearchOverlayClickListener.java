/*
 * Shows the soft keyboard for AppCustomListAct's searchEdit, with no flags, when the search bar
 * overlay is tapped.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

/**
 * A tap on the open search bar brings the keyboard back.
 */
class SearchOverlayClickListener implements View.OnClickListener {
	final AppCustomListAct activity;

	SearchOverlayClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
	}
}
