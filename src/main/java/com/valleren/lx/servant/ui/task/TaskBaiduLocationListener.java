/*
 * Copies each fix from the Baidu location client onto the activity's map as its own-location data,
 * and pans the map to the first fix only.
 */
package com.valleren.lx.servant.ui.task;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class TaskBaiduLocationListener implements BDLocationListener {
	
	final TaskLocationActivity activity;
	
	public TaskBaiduLocationListener(final TaskLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Fixes are dropped when there is no location or the activity's map view is null.
		if (location == null || activity.mapView == null)
			return;
		// The heading is a constant 100, not taken from the fix.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.setMyLocationData(locData);
		if (activity.firstLocate) {
			// firstLocate is cleared before the animation, so later fixes update the location data
			// but leave the camera alone.
			activity.firstLocate = false;
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
		}
	}

}
