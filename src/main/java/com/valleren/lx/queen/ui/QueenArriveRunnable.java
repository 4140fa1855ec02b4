/*
 * Follows the same steps as the guide screen's runnable, for QueenArriveActivity: the popup is
 * created from the app id's level code, kept in activity.popup, then shown.
 */
package com.valleren.lx.queen.ui;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.AppHelper;

/**
 * Shows the arrive screen's guide (of the account's level code) once its frame is laid out.
 */
class QueenArriveRunnable implements Runnable {

    final QueenArriveActivity activity;

    QueenArriveRunnable(QueenArriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.popup = new GuidePopup(activity, AppHelper.getLevelCode(activity.getAppId()));
        activity.popup.show();
    }
}
