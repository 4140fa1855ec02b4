/*
 * When the user finishes moving the map, stores the map centre as LocationActivity's latLng and
 * sends message 10002, which LocationMessageHandler turns into a reverse-geocode request.
 */
package com.valleren.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class LocationMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

  final LocationActivity activity;

  LocationMapStatusListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {
  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    activity.latLng = mapStatus.target;
    activity.handler.sendEmptyMessage(10002);
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {
  }
}
