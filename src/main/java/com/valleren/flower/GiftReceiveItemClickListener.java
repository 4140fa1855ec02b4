/*
 * Item-click listener for the gift-receive grid with an empty body, so taps on gift cells, padding
 * cells included, have no effect.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

class GiftReceiveItemClickListener implements AdapterView.OnItemClickListener{

	final GiftReceiveActivity activity;

	GiftReceiveItemClickListener(GiftReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
