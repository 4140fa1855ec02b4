/*
 * When a map point of interest is tapped, it centers the map on that point, stores its name and
 * coordinates in the search location screen and marks it.
 */
package com.valleren.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapPoiClickListener implements BaiduMap.OnMapClickListener {
    final SearchLocationAct activity;

    MapPoiClickListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public boolean onMapPoiClick(MapPoi p) {
        // With this flag false, the reverse geocode answer updates only address and keeps this
        // POI's own name.
        activity.useGeocodeName = false;
        activity.clearMap();
        String name = p.getName();
        activity.moveMapTo(p.getPosition());
        activity.reverseGeocode(p.getPosition());
        activity.locationName = name;
        activity.latitude = p.getPosition().latitude;
        activity.longitude = p.getPosition().longitude;
        activity.showMarker(p.getPosition(), name);
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }
}
