/*
 * Passes the reverse-geocoding reply to LocationHelper.parseAddress; network errors are only
 * logged.
 */
package com.valleren.util;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ReverseGeocodeCallback implements RequestListener {
	
	final LocationHelper owner;
	
	ReverseGeocodeCallback(LocationHelper owner){
		this.owner = owner;
	}

	public void onComplete(String response) {
		// Clears province and city first, so a failed parse leaves them empty rather than holding
		// the previous values.
		owner.setProvince("");
		owner.setCity("");
		owner.parseAddress(response);
	}

	public void onError(LXHTTPException e) {
		Log.e("", "Reverse GeoCode error cause of network...");
	}

}
