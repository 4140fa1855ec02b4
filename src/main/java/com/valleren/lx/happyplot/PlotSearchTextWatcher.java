/*
 * Runs the search again from the first page after every edit of the search text. It stores the raw
 * text in the activity's regionCode and shows the clear button only while the text is not blank.
 */
package com.valleren.lx.happyplot;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.util.TextUtil;

/**
 * 
 * 关键字变化监听器，当有变化自动查询
 * 
 */
class PlotSearchTextWatcher implements TextWatcher {
	final PlotSearchAct activity;
	
	PlotSearchTextWatcher(PlotSearchAct activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		if (TextUtil.isNotBlank(s.toString())) {
			activity.clearSearchButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift.
			activity.clearSearchButton.setVisibility(View.INVISIBLE);
		}
		// Set before loadFirstPage so that the query uses the new text; an emptied box still
		// triggers a reload.
		activity.regionCode = s.toString();
		activity.loadFirstPage();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
