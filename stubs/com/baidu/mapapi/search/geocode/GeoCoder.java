/*
 * Stand-in for the Baidu search SDK's GeoCoder. A reverse lookup answers, on the main thread, with
 * what the request gives: the point itself (see ReverseGeoCodeResult). After destroy nothing is
 * delivered.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchAnswers;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || destroyed) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
		SearchAnswers.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetReverseGeoCodeResult(result);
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
