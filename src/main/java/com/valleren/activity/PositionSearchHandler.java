/*
 * Turns position picker search answers into list contents. Message 1001 carries a reverse geocode
 * result and message 1002 a POI search result. Each case dismisses the loading dialog if there is
 * one and stores the places in poiList, using an empty list when there are none. It then hands
 * poiList to the adapter, reattaches the adapter and destroys the search object that produced the
 * answer.
 */
package com.valleren.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

class PositionSearchHandler extends Handler {
    final SelectPosition activity;

    PositionSearchHandler(SelectPosition selectPosition) {
        this.activity = selectPosition;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by the reverse geocode listener.
            case 1001:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // Assumes obj is the ReverseGeoCodeResult that the listener posted.
                ReverseGeoCodeResult result = (ReverseGeoCodeResult) msg.obj;
                List<PoiInfo> temp = result.getPoiList();
                if (temp != null && temp.size() > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        // poiList takes the SDK's list object itself; no copy is made here.
                        activity.poiList = (ArrayList<PoiInfo>) temp;
                    }
                }
                else {
                    // 获取不到地点信息
                    activity.poiList = new ArrayList<PoiInfo>();
                }
                // setAdapter runs as well as the notify, so the list is bound even if the adapter
                // was never attached.
                activity.adapter.setItems(activity.poiList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                // geoCoder is released once its answer is shown.
                if (activity.geoCoder != null) {
                    activity.geoCoder.destroy();
                }
                break;
            // Posted for POI search answers; a missing or empty POI list leaves poiList empty and
            // the list blank.
            case 1002:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                PoiResult poi = (PoiResult) msg.obj;
                List<PoiInfo> pois = poi.getAllPoi();
                if (pois != null && pois.size() > 0) {
                    for (int i = 0; i < pois.size(); i++) {
                        activity.poiList = (ArrayList<PoiInfo>) pois;
                    }
                }
                else {
                    // 获取不到地点信息
                    activity.poiList = new ArrayList<PoiInfo>();
                }
                activity.adapter.setItems(activity.poiList);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                // poiSearch is released after each answer, just as geoCoder is above.
                if (activity.poiSearch != null) {
                    activity.poiSearch.destroy();
                }
                break;
        }
    }
}
