/*
 * Builds a GuidePopup for QueenArriveGuideActivity from the level code of the activity's app id
 * and stores it in the activity's popup field before showing it. The activity thus keeps a handle
 * to the shown popup.
 */
package com.valleren.lx.queen.ui;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.AppHelper;

/**
 * Shows the arrive guide's popup (of the account's level code) once its frame is laid out.
 */
class QueenArriveGuideRunnable implements Runnable {

    final QueenArriveGuideActivity activity;

    QueenArriveGuideRunnable(QueenArriveGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.popup = new GuidePopup(activity, AppHelper.getLevelCode(activity.getAppId()));
        activity.popup.show();
    }
}
