/*
 * Reload step: asks the activity to schedule a nearby search, then dismisses the activity's
 * progress dialog.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.util.CommonHelper;

class ReloadRunnable implements Runnable {
    final MakeFriendsPlaceActivity activity;

    ReloadRunnable(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleNearbySearch();
        CommonHelper.dismissDialog(activity.progressDialog);
    }
}
