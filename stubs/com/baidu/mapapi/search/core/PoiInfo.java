/*
 * Stand-in for the Baidu search SDK's PoiInfo: one place of a search answer.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public String city;
	public LatLng location;

	/** A place at the given point, named by the given text. */
	static PoiInfo at(LatLng location, String name) {
		PoiInfo info = new PoiInfo();
		info.location = location;
		info.name = name;
		info.address = location.toString();
		info.city = "";
		return info;
	}
}
