/*
 * Forwards the code resolved for the chosen city, together with the city name, to the activity's
 * region query. A failed lookup is ignored.
 */
package com.valleren.flower;

import com.valleren.view.CityMatchListener;

class CitySelectCallback implements CityMatchListener {

	CitySelectCallback(CityClickListener listener) {
		this.listener = listener;
	}

	public void onFailed() {
	}

	public void onResult(String s, boolean flag) {
		listener.activity.queryCities(s, listener.activity.city);
	}

	final CityClickListener listener;
}
