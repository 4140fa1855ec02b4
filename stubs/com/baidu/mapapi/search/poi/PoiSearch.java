/*
 * Stand-in for the Baidu search SDK's PoiSearch. A nearby search answers, on the main thread, with
 * what the request gives: one place named by the keyword at the given centre (none for a blank
 * keyword, which answers RESULT_NOT_FOUND). After destroy nothing is delivered.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchAnswers;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option == null || destroyed) {
			return false;
		}
		final PoiResult result = new PoiResult(SearchAnswers.placesAt(option.location, option.keyword));
		SearchAnswers.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
