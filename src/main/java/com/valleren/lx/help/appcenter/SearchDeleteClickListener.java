/*
 * Clears AppCustomListAct's searchEdit by replacing its text with nothing on each tap.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

/**
 * The clear button empties the search field.
 */
class SearchDeleteClickListener implements View.OnClickListener {
	final AppCustomListAct activity;

	SearchDeleteClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
