/*
 * Callback contract for receiving a raw BDLocation, a location paired with its address, or an
 * error message.
 */
package com.valleren.util;

import android.location.Location;

import com.baidu.location.BDLocation;

public interface BaiduLocationListener {
	void onBaiduLocation(BDLocation loc);

	void onLocationWithAddress(Location loc, String address);

	void onLocateError(String message);
}
