/*
 * Turns a reverse geocode result into a JSON string passed to a RequestListener, then destroys the
 * GeoCoder it was given. Forward geocode results are ignored.
 */
package com.valleren.util;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

final class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
	final GeoCoder geoCoder;
	final RequestListener callback;

	ReverseGeoCodeListener(RequestListener callback, GeoCoder geoCoder) {
		this.callback = callback;
		this.geoCoder = geoCoder;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Without a callback there is nothing to report, so only the geocoder is released.
		if (callback == null) {
			geoCoder.destroy();
			return;
		}
		AddressComponent component = result.getAddressDetail();
		if (component == null) {
			callback.onError(new LXHTTPException());
			geoCoder.destroy();
			return;
		}
		try {
			// The output has the shape {status:0, result:{addressComponent:{city, province,
			// district}}}; other address fields are dropped.
			JSONObject root = new JSONObject();
			root.put("status", 0);

			JSONObject aComponent = new JSONObject();
			aComponent.put("city", component.city);
			aComponent.put("province", component.province);
			aComponent.put("district", component.district);

			JSONObject resultJson = new JSONObject();
			resultJson.put("addressComponent", aComponent);
			root.put("result", resultJson);
			callback.onComplete(root.toString());
		} catch (Exception e) {
			callback.onError(new LXHTTPException());
		}
		// Reached after either branch of the try, so the geocoder is released once the reply has
		// been handled.
		geoCoder.destroy();
	}
}
