/*
 * Only empties the member screen's search field; no filter is called here, so the list follows
 * whatever reacts to the field's text.
 */
package com.valleren.lxanything.custom;

import android.view.View;

/**
 * Clears the member search (the list shows all again).
 */
class ClearSearchClickListener implements View.OnClickListener {
	final ActCustomMemberList activity;

	ClearSearchClickListener(ActCustomMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
