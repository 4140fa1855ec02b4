/*
 * Fills the search location screen's address from a successful reverse geocode. When
 * useGeocodeName is set, it also takes the street as the place name and marks it at geocodeLatLng.
 */
package com.valleren.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCoderListener implements OnGetGeoCoderResultListener {
    final SearchLocationAct activity;

    ReverseGeoCoderListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Null results and any error code are ignored, leaving address and name as they were.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        activity.address = result.getAddress();
        if (activity.useGeocodeName) {
            activity.locationName = result.getAddressDetail().street;
        }
        // A POI tap clears useGeocodeName, so that point's own name and marker stay.
        if (activity.useGeocodeName && activity.geocodeLatLng != null) {
            activity.showMarker(activity.geocodeLatLng, activity.locationName);
        }
    }
}
