/*
 * Click handler that only empties searchEdit; any renewed search follows from that text change,
 * not from this class.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * Empties the search field, which searches again without a name.
 */
class ClearSearchListener implements View.OnClickListener {
	final PlotSearchAct activity;

	ClearSearchListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
