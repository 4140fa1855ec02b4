/*
 * Locate-failure step: shows a "locating failed" message over the activity's progress dialog, then
 * posts message 99 so the handler toasts and ends the refresh.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.util.CommonHelper;

class LocationFailedRunnable implements Runnable {
    final MakeFriendsPlaceActivity activity;

    LocationFailedRunnable(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonHelper.showDialogCentered("定位失败", activity.progressDialog);
        activity.handler.sendEmptyMessage(99);
    }
}
