/*
 * Request listener that remembers a province city and its row index, then posts a success or
 * failure task to the layout's handler so the follow-up work runs on that handler's thread. When
 * handler is null, the result is dropped.
 */
package com.valleren.view;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ProvinceItemCityLoadCallback implements RequestListener {
	final DoubleListsLayout layout;
	final CityClass city;
	final int index;

	ProvinceItemCityLoadCallback(DoubleListsLayout layout, CityClass city, int position) {
		this.layout = layout;
		this.city = city;
		this.index = position;
	}

	@Override
	public void onComplete(String response) {
		if (layout.handler != null) {
			layout.handler.post(new ProvinceItemCityLoadSuccessTask(this));
		}
	}

	@Override
	public void onError(LXHTTPException ex) {
		if (layout.handler != null) {
			layout.handler.post(new ProvinceItemCityLoadFailedTask(this));
		}

	}

}
