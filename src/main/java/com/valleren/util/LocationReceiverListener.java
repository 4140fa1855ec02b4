/*
 * Receives each Baidu fix while the helper is locating and spreads it across LocationHelper's
 * state and listeners. A fix is stored raw, forwarded to an AddressLocationListener and, when
 * sendToBaidu is set, to baiduListener, then converted to a Location, saved and broadcast, and
 * finally its address parts are copied into the helper. Depending on the helper's state, locating
 * stops after this fix.
 */
package com.valleren.util;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiverListener implements BDLocationListener {

	final LocationHelper owner;
	public LocationReceiverListener(LocationHelper owner){
		this.owner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation data) {
		// Fixes arriving after STOP_LOCATION cleared locating are dropped.
		if (!owner.locating) return;
		if (data == null) {
			owner.broadcastLocateState(false);
		} else {
			Log.i(LocationHelper.providerName, "获取到了位置！ location lat " + data.getLatitude()
					+ ",lng " + data.getLongitude() + ",address " + data.getAddrStr());
			owner.locationData = data;
			if(owner.locationListener != null && owner.locationListener instanceof AddressLocationListener){
				((AddressLocationListener) owner.locationListener).onLocation(owner.locationData);
			}
			if(owner.sendToBaidu && owner.baiduListener != null){
				owner.baiduListener.onBaiduLocation(data);
			}

			// applyLocation must run before listeners read owner.location, or they would receive
			// the previous fix.
			owner.applyLocation(data);
			if(owner.locationListener != null){
				owner.locationListener.onLocation(owner.location);
			}
			owner.saveLocation(owner.location);
			owner.broadcastLocateState(true);
			owner.address = data.getAddrStr();
			if (owner.address != null && owner.locationListener != null) {
				owner.locationListener.onLocationWithAddress(owner.location, owner.address);
			}
			if (owner.address != null && owner.baiduListener != null && owner.sendToBaidu) {
				owner.baiduListener.onLocationWithAddress(owner.location, owner.address); // address是百度地址
			}

			// Each address part goes one slot down: province into city, city into district,
			// district into street, street into streetNumber, street number into poi, matching
			// LocationHelper.setProvince and setCity.
			owner.city = data.getProvince();
			owner.district = data.getCity();
			owner.street = data.getDistrict();
			owner.streetNumber = data.getStreet();
			owner.poi = data.getStreetNumber();

			owner.saveAddress(owner.address, owner.city);
			owner.broadcastAddressState(true);
			// cancelled ends up true only when the fix carries a non-empty address.
			owner.cancelled = true;
			if (TextUtils.isEmpty(owner.address)) {
				// 地址定位错误
				owner.cancelled = false;
			}

			// States -1 and 1 stop after a single fix; in other states the client keeps reporting
			// every scan span.
			if (owner.state == -1 || owner.state == 1) {
				owner.onLocateTimeout();
			}
			Log.i(LocationHelper.providerName, "获取到了位置信息 mode " + owner.state);
		}
	}
}
