/*
 * Runs the location screen's steps on the handler thread, keyed by message code. Each code updates
 * addressView and calls back into TaskLocationActivity (updateAddress, finishLocation, reverse
 * geocoding), and some codes chain into others. State is shared through the activity's fields.
 */
package com.valleren.lx.servant.ui.task;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.valleren.util.LogUtil;

class LocationHandler extends Handler {
    final TaskLocationActivity activity;

    LocationHandler(TaskLocationActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Once the activity sets stopped, every message is dropped, including ones already queued.
        if(activity.stopped) {
            return;
        }

        switch (msg.what) {
            case 10005: {
                // 如果address已经设定直接设定
                LogUtil.log("BaiduMap", "ACTION_SPECIFY_GEO");
                activity.addressView.setText(activity.specifiedAddress);
                // Logged as ACTION_SPECIFY_GEO. After showing the preset address it queues code
                // 10001, so the address update still runs.
                activity.handler.sendEmptyMessage(10001);
                break;
            }

            // Logged as ACTION_LOCATE_FAIL. This case has no break, so after the failure text is
            // shown control falls into 10001 and updateAddress() runs anyway, as the Chinese
            // comment notes.
            case 10000: {
                LogUtil.log("BaiduMap", "ACTION_LOCATE_FAIL");
                activity.addressView.setText("暂时无法定位");
                // 定位失败后继续更新地址
            }
            case 10001: {
                LogUtil.log("BaiduMap", "ACTION_UPDATE_GEO");
                activity.updateAddress();
                break;
            }
            case 10003: {
                activity.finishLocation();
                break;
            }
            case 10004: {
                LogUtil.log("BaiduMap", "ACTION_REVERSE_GEO_FAIL");
                activity.addressView.setText("请重新选择...");
                break;
            }
            case 10002: {

                // 避免激发geocoder的查询事件
                if (activity.currentLocation != null && !activity.geocodeRequested) {
                    try {
                        // addressResolved is reset and geocodeRequested is set only after
                        // reverseGeoCode() returns. If the call throws, the exception is printed
                        // and geocodeRequested stays false, so a later 10002 can try again.
                        activity.addressResolved = false;
                        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                        option.location(activity.currentLocation);
                        activity.geoCoder.reverseGeoCode(option);
                        activity.geocodeRequested = true;
                        activity.addressView.setText(activity.reverseAddress);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            default:
                break;
        }
    }
}
