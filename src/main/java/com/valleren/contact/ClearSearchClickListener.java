/*
 * Empties the picker's search field when its clear control is clicked.
 */
package com.valleren.contact;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final SelectContacts activity;

	ClearSearchClickListener(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
