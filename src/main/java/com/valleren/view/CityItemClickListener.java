/*
 * Click handler for city rows: reads the row position from the view tag set in getView, highlights
 * it through select, then notifies the adapter's listener.
 */
package com.valleren.view;

import android.view.View;

class CityItemClickListener implements View.OnClickListener {
	final CityListAdapter adapter;

	CityItemClickListener( CityListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick( View v) {
		adapter.selectedPosition = ((Integer) v.getTag());
		adapter.select(this.adapter.selectedPosition);
		if (adapter.listener != null)
			adapter.listener.onItemSelected(v, this.adapter.selectedPosition);
	}
}
