/*
 * Applies posted results to the search location screen. Message 1 swaps in a new position list.
 * Message 2 shows a fixed failure toast. Message 3 moves the map, the marker and the stored
 * coordinates to a fresh location fix.
 */
package com.valleren.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

class SearchLocationHandler extends Handler {
    final SearchLocationAct activity;

    SearchLocationHandler(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                ArrayList<SearchLocationAct.PositionInfo> tempList = (ArrayList<SearchLocationAct.PositionInfo>) msg.obj;
                // A null list keeps the old positionList but still refreshes the view.
                if (tempList != null) {
                    activity.positionList = tempList;
                }
                // The adapter is built lazily when the first list arrives, and only notified after
                // that.
                if (activity.adapter == null) {
                    activity.initAdapter();
                    activity.listView.setAdapter(activity.adapter);
                }
                else {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                Toast.makeText(activity.context, "定位失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // Cleared before the null check, so a null fix still ends the locating state.
                activity.isLocating = false;
                BDLocation location = (BDLocation) msg.obj;
                if (location != null) {
                    // The fix's accuracy radius goes to updateMyLocation along with its
                    // coordinates.
                    float radius = location.getRadius();
                    activity.updateMyLocation(location.getLatitude(), location.getLongitude(), radius);
                    LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    activity.moveMapTo(myLocation);
                    activity.street = location.getStreet();
                    activity.latitude = location.getLatitude();
                    activity.longitude = location.getLongitude();
                    // The stored name is a fixed label, while the marker shows the street.
                    activity.locationName = "我的位置";
                    activity.showMarker(myLocation, activity.street);
                }
                break;
        }
    }
}
