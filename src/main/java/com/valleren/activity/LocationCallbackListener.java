/*
 * Turns location callbacks into work for the search location screen. A fix is posted to its
 * handler as message 3 carrying the BDLocation. An address-based result posts message 2, and an
 * error stores its text in the activity's address field.
 */
package com.valleren.activity;

import android.location.Location;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.valleren.util.AddressLocationListener;

class LocationCallbackListener implements AddressLocationListener {
    final SearchLocationAct activity;

    LocationCallbackListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onLocation(Location location) {

    }
    
    @Override
    public void onLocationWithAddress(Location location, String addressLine) {
        // In the handler, message 2 shows a fixed-text toast.
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onLocation(BDLocation bdlocation) {
        Message msg = activity.handler.obtainMessage(3, bdlocation);
        msg.sendToTarget();
    }

    @Override
    public void onLocateError(String errorMsg) {
        activity.address = errorMsg;
    }
}
