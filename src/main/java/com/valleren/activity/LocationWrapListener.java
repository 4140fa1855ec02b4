/*
 * Receives location-helper results for LocationActivity. A BDLocation fix updates the activity's
 * coordinates and latLng, passes them to locationHelper and starts a reverse geocode. If following
 * is on, it also posts 10001 with the fix, and an error posts 10000. When the helper reports an
 * address, it is stored as both resultName and resultAddress, geoResolved is set and 10003 is
 * posted.
 */
package com.valleren.activity;

import android.location.Location;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.valleren.util.AddressLocationListener;

class LocationWrapListener implements AddressLocationListener {

  final LocationActivity activity;

  LocationWrapListener(LocationActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onLocation(Location location) {
  }

  @Override
  public void onLocateError(String errorMessage) {
    activity.handler.sendEmptyMessage(10000);
  }

  @Override
  public void onLocation(BDLocation location) {
    if(location == null ){
      return;
    }
    Log.e("", "onGetWrapLocation -- " + location.getLatitude() + "  " + location.getLongitude());

    // A stopped screen keeps its last coordinates and starts no geocode.
    if (activity.stopped) return;
    MyLocationData.Builder builder = new MyLocationData.Builder();
    builder.accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude());
    MyLocationData data = builder.build();
    activity.latitude = data.latitude;
    activity.longitude = data.longitude;
    activity.latLng = new com.baidu.mapapi.model.LatLng(data.latitude, data.longitude);
    // Coordinates are set before reverseGeocode so the lookup uses this fix.
    activity.locationHelper.setCoordinates(data.latitude, data.longitude);
    activity.locationHelper.reverseGeocode();
    if (activity.followMyLocation) {
      activity.handler.obtainMessage(10001, location).sendToTarget();
    }
  }


  @Override
  public void onLocationWithAddress(Location location, String address) {
    // The address is read from locationHelper, not from the address argument.
    activity.resultName = activity.resultAddress = activity.locationHelper.getAddress();
    activity.geoResolved = true;
    activity.handler.sendEmptyMessage(10003);
  }
}
