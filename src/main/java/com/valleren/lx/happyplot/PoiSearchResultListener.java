/*
 * Passes the places found by a POI keyword search to the place screen's handler as message 0.
 * Detail results are ignored.
 */
package com.valleren.lx.happyplot;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * The places a keyword search found near the user go to the place screen's list.
 */
class PoiSearchResultListener implements OnGetPoiSearchResultListener {
	final PlotSelectPlace places;

	PoiSearchResultListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Uses message 0, the same code as GeoCodeResultListener, so the handler treats keyword
		// results and nearby results alike. A null result sends a null list.
		places.handler.obtainMessage(0, result == null ? null : result.getAllPoi()).sendToTarget();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}
}
