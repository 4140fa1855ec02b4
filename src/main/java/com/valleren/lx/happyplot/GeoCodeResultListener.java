/*
 * Passes reverse geocoding results to the place screen's handler as message 0, carrying the nearby
 * POI list. Forward geocoding results are ignored.
 */
package com.valleren.lx.happyplot;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * The places around the user's position (its reverse geocoding) go to the place screen's list.
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener {
	final PlotSelectPlace places;

	GeoCodeResultListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result still posts message 0, with a null list, so the handler has to accept
		// null. PoiSearchResultListener uses the same message code.
		places.handler.obtainMessage(0, result == null ? null : result.getPoiList()).sendToTarget();
	}
}
