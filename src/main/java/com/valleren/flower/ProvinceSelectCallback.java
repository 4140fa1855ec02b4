package com.valleren.flower;

import com.valleren.view.CityPickListener2;

/**
 * Passes the picked code on to queryCities with the current province; picker failure is ignored.
 */
class ProvinceSelectCallback implements CityPickListener2 {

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
