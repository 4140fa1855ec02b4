/*
 * Passes the grid position straight to selectGift, which stores it and redraws the grid so the
 * picked cell shows as selected.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

/**
 * A cell of the gift grid picks its gift.
 */
class SelectGiftItemClickListener implements AdapterView.OnItemClickListener {
	final SelectGiftAct activity;

	SelectGiftItemClickListener(SelectGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectGift(position);
	}
}
