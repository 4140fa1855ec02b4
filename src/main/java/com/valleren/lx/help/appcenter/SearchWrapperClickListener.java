/*
 * Calls showSearch on a tap, unless the activity's searching flag shows the search is already
 * open.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

/**
 * A tap on the list's search bar opens the search.
 */
class SearchWrapperClickListener implements View.OnClickListener {
	final AppCustomListAct activity;

	SearchWrapperClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.searching) {
			activity.showSearch();
		}
	}
}
