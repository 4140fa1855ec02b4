/*
 * Forwards the code resolved for the chosen province, together with the province name, to the
 * activity's region query. A failed lookup is ignored.
 */
package com.valleren.flower;

import com.valleren.view.CityMatchListener;

class ProvinceSelectCallback implements CityMatchListener {

	ProvinceSelectCallback(ProvinceClickListener listener) {
		this.listener = listener;
	}

	public void onFailed() {
	}

	public void onResult(String s, boolean flag) {
		listener.activity.queryCities(s, listener.activity.province);
	}

	final ProvinceClickListener listener;
}
