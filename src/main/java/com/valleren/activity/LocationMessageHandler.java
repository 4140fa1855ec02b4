/*
 * Drives LocationActivity's map and address label from numbered messages sent by the listeners in
 * this package. 10000 and 10001 place the location marker at latLng. 10002 starts a reverse
 * geocode, and 10005 switches to a preset place. 10003 and 10004 show how the geocode ended. Once
 * the stopped flag is set, every message is ignored.
 */
package com.valleren.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.valleren.util.LogUtil;

class LocationMessageHandler extends Handler {

  final LocationActivity activity;

  LocationMessageHandler(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (activity.stopped) return;
    switch (msg.what) {
      case 10000:
        LogUtil.log("BaiduMap", "ACTION_LOCATE_FAIL");
        activity.addressView.setText("暂时无法定位");
        // 定位失败后继续刷新当前位置
      case 10001:
        LogUtil.log("BaiduMap", "ACTION_UPDATE_GEO");
        if (activity.latLng == null) {
          // With no coordinates there is nothing to draw, so the message is dropped.
          return;
        }
        // msg.obj holds a BDLocation only when it is sent by LocationWrapListener; messages
        // without one get accuracy 0.
        MyLocationData data = new MyLocationData.Builder()
                .accuracy((msg.obj == null) ? 0 : ((BDLocation) msg.obj).getRadius())
                .latitude(activity.latLng.latitude).longitude(activity.latLng.longitude).build();
        activity.baiduMap.setMyLocationData(data);
        // followMyLocation works once: it is cleared here, so only the first update after a locate
        // request moves the camera.
        if (activity.followMyLocation) {
          activity.followMyLocation = false;
          MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                  .newLatLng(new com.baidu.mapapi.model.LatLng(activity.latLng.latitude, activity.latLng.longitude));
          activity.baiduMap.animateMapStatus(mapStatusUpdate);
        }
        break;
      case 10002:
        // geoRequested is set after a request is issued, so while it stays true no further reverse
        // geocode is started.
        if (activity.latLng != null && !activity.geoRequested) {
          try {
            // geoResolved is cleared first so the confirm button waits for this new result.
            activity.geoResolved = false;
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(activity.latLng);
            activity.geoCoder.reverseGeoCode(option);
            activity.geoRequested = true;
            activity.addressView.setText(activity.pendingText);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case 10005:// 指定地址定位
        LogUtil.log("BaiduMap", "ACTION_SPECIFY_GEO");
        activity.addressView.setText(activity.specifiedName);
        activity.latLng = activity.specifiedLatLng;
        // Resends 10001 so a later pass through this handler moves the marker to the preset
        // coordinates.
        activity.handler.sendEmptyMessage(10001);
        break;
      case 10004:
        LogUtil.log("BaiduMap", "ACTION_REVERSE_GEO_FAIL");
        activity.addressView.setText("请重新选择...");
        break;
      case 10003:
        LogUtil.log("BaiduMap", "ACTION_REVERSE_GEO_SUCCESS");
        activity.addressView.setText(activity.resultName);
        break;
    }
  }
}
