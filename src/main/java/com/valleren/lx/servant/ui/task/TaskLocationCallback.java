/*
 * Receives results from an address-locating helper and writes them into the activity's shared
 * fields. A Baidu fix sets city, coordinates and latLng, refreshes the locator and, on the first
 * locate, posts message 10001 to the activity's handler. A resolved address posts 10000. A
 * locating error copies the locator's address into both placeName and address.
 */
package com.valleren.lx.servant.ui.task;

import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valleren.util.AddressLocationListener;

class TaskLocationCallback implements AddressLocationListener {

	final TaskLocationActivity activity;

	TaskLocationCallback(final TaskLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLocation(Location addr) {
		
	}

	@Override
	public void onLocationWithAddress(Location addr, String address) {
		activity.handler.sendEmptyMessage(10000);
	}

	@Override
	public void onLocation(BDLocation location) {
		// Once userMoved is true, new fixes no longer overwrite the activity's position fields.
		if (location != null && !activity.userMoved) {
			activity.city = location.getCity();
			
	        MyLocationData.Builder builder = new MyLocationData.Builder();
	        builder.latitude(location.getLatitude()).longitude(location.getLongitude()).accuracy(location.getRadius()).direction(location.getDirection());
	        MyLocationData data = builder.build();

			activity.latitude = data.latitude;
			activity.longitude = data.longitude;
			activity.latLng = new LatLng(data.latitude, data.longitude);
			activity.locator.refresh();
			if (activity.firstLocate) {
				activity.handler.sendEmptyMessage(10001);
			}
		}
	}

	@Override
	public void onLocateError(String error) {
		// address默认是定位获取到的地址
		activity.placeName = activity.address = activity.locator.getAddress();
	}

}
