/*
 * Location SDK listener: for each non-null fix, while LocationActivity has a location client, it
 * draws the position on the map and may recentre the camera.
 */
package com.valleren.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class LocationReceiver implements BDLocationListener {

    final LocationActivity activity;

    public LocationReceiver(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        //Receive Location
        if (location != null && activity.locationClient != null) {
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            // The flag is cleared before the map animates, so only the first fix after a locate
            // request moves the map; later fixes only move the marker.
            if (activity.followMyLocation) {
                activity.followMyLocation = false;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                        location.getLongitude()));
                activity.baiduMap.animateMapStatus(mapStatusUpdate);

            }
        }
    }

}
