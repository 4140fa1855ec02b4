/*
 * Declares a location listener that also receives Baidu's raw location result.
 */
package com.valleren.util;

import com.baidu.location.BDLocation;

public interface AddressLocationListener extends LocationListener {
	/**
	 * 返回百度地址以及经纬度和附近地址信息
	 *
	 */
	void onLocation(BDLocation data);
}
