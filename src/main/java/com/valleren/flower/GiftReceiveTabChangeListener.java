/*
 * On a tab change, empties the current grid and marks a load in progress, then records the
 * selected page and loads gifts for it. Index 0 loads type 1, and any other index loads type 3.
 */
package com.valleren.flower;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

class GiftReceiveTabChangeListener implements OnRadioSelectedListener {

	final GiftReceiveActivity activity;

	GiftReceiveTabChangeListener(GiftReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int radioIndex) {
		// Clearing is skipped until the adapter exists, so the first selection only loads.
		if (activity.adapter != null) {
			activity.receivedGifts.clear();
			activity.hasLoaded = true;
			activity.adapter.notifyDataSetChanged();
		}
		if (radioIndex == 0) {
			activity.pageCount = 0;
			activity.loadGifts(1);
		} else {
			activity.pageCount = 1;
			activity.loadGifts(3);
		}
	}

}
