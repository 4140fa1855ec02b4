/*
 * Callback contract for a plain location, a location paired with its address, or an error.
 */
package com.valleren.util;

import android.location.Location;

public interface LocationListener {
	void onLocation(Location loc);

	void onLocationWithAddress(Location loc, String address);

	void onLocateError(String message);
}
