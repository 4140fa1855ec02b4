/*
 * Thread that asks CityManager for the child areas of code and receives the reply as its own
 * RequestListener. On completion the result string is not parsed. Instead the children of city are
 * read from CityManager into activity.cities before 2 is posted, so the handler should read cities
 * only after 2.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.view.CityClass;
import com.valleren.view.CityManager;

/**
 * Fetches the child regions of a region that CityManager has not cached yet, then posts 2 to show
 * them (0 on a network error).
 */
class CityQueryThread extends Thread implements RequestListener {
	final ReceiveGiftAddressInfoAct activity;
	final String code;
	final CityClass city;

	CityQueryThread(ReceiveGiftAddressInfoAct activity, String code, CityClass city) {
		this.activity = activity;
		this.code = code;
		this.city = city;
	}

	@Override
	public void run() {
		CityManager.getInstance().requestChildArea(activity, code, this);
	}

	@Override
	public void onComplete(String result) {
		activity.cities = CityManager.getInstance().getChildCities(city);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(0);
	}
}
