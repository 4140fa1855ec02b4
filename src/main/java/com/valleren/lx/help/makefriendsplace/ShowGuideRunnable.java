/*
 * Creates a guide popup for MakeFriendsPlaceActivity with the fixed index 6 and the activity
 * itself as context, shows it, and replaces any popup already kept in activity.guide.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.guide.GuidePopup;

/**
 * Creates the guide popup, keeps it on the activity and shows it.
 */
class ShowGuideRunnable implements Runnable {
    final MakeFriendsPlaceActivity activity;

    ShowGuideRunnable(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The popup is stored so the activity can reach it later.
        activity.guide = new GuidePopup(
                activity, 6);
        activity.guide.show();
    }
}
