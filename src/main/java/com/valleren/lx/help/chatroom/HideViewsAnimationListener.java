/*
 * Hides the welcome page and its background only when the animation ends, so both stay visible
 * while it plays. Start and repeat events are ignored.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to events happened when hiding the welcome view.
 */
class HideViewsAnimationListener implements Animation.AnimationListener {
    final ChatRoomIMConverDetailsAct_Single activity;

    HideViewsAnimationListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Both views are set to GONE, so they no longer take layout space.
        activity.welcomePageBg.setVisibility(View.GONE);
        activity.welcomePage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
