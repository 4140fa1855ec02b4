/*
 * Creates a guide popup for the main room list and shows it. The popup is stored in the activity's
 * guideHelper, so the activity keeps the reference after run returns.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.guide.GuidePopup;

/**
 * Initializes the user guide.
 */
class MainListGuideRunnable implements Runnable {
    /**
     * Activity that holds the guide popup.
     */
    final ChatRoomMainListAct activity;

    MainListGuideRunnable(ChatRoomMainListAct activity) {
        this.activity = activity;
    }

    public void run() {
        // 4 is passed through unchanged to the popup.
        activity.guideHelper = new GuidePopup(activity, 4);
        activity.guideHelper.show();

    }
}
