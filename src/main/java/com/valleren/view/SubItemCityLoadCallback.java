/*
 * Carries the picked city and its list position from the request to a success or failure task
 * posted to the layout's handler. Neither the response text nor the exception is passed on to the
 * task.
 */
package com.valleren.view;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Request callback that posts a result task to the layout's handler. If the handler is null the
 * result is dropped.
 */
class SubItemCityLoadCallback implements RequestListener {
	final CityClass city;
	final DoubleListsLayout layout;
	/**
	 * Index into the layout's provinceCities, read by the success task.
	 */
	final int position;

	SubItemCityLoadCallback(DoubleListsLayout layout, CityClass city, int position) {
		this.layout = layout;
		this.city = city;
		this.position = position;
	}

	@Override
	public void onComplete(String result) {
		// Posting keeps toast work on the handler's thread rather than the request thread.
		if (this.layout.handler != null) {
			this.layout.handler.post(new SubItemCityLoadSuccessTask(this));
		}
	}

	@Override
	public void onError(LXHTTPException exception) {
		if (this.layout.handler != null) {
			this.layout.handler.post(new SubItemCityLoadFailedTask(this));
		}
	}
}
