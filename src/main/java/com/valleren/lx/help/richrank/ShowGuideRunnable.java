/*
 * Each run builds a new GuidePopup, stores it in activity.guideHelper in place of any earlier one
 * and shows it, so the field always holds the latest popup.
 */
package com.valleren.lx.help.richrank;

import com.valleren.guide.GuidePopup;

class ShowGuideRunnable implements Runnable {

    ShowGuideRunnable(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Builds the guide popup with mode 2 and keeps it on the activity so it can be reached
        // later.
        activity.guideHelper = new GuidePopup(activity, 2);
        activity.guideHelper.show();
    }

    final CombinedRankAct activity;
}
