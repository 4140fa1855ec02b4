/*
 * Empties the country-code search box on tap. The resulting text change lets SearchTextWatcher
 * hide this button and clear the filter.
 */
package com.valleren.register;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

	final Reg_CountryCode activity;

	ClearSearchClickListener(Reg_CountryCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}

}
