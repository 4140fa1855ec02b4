/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult. Without map data the stand-in can
 * describe a point only by itself: the address is the point's coordinates, the address parts are
 * empty, and the place list holds the point alone.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchAnswers;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	private final String address;
	private final AddressComponent addressDetail = new AddressComponent();
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(LatLng location) {
		this.address = location == null ? "" : location.toString();
		this.poiList = SearchAnswers.placesAt(location, address);
		if (location == null) {
			error = ERRORNO.RESULT_NOT_FOUND;
		}
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}

	public static class AddressComponent {
		public String province = "";
		public String city = "";
		public String district = "";
	}
}
