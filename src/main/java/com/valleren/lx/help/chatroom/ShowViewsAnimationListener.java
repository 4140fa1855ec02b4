/*
 * All three callbacks are empty, so attaching this listener changes nothing about the animation or
 * the views.
 */
package com.valleren.lx.help.chatroom;

import android.view.animation.Animation;

/**
 * Listens to the fade-in of the welcome view; the views are made visible before it starts, so
 * nothing is left to do at its end.
 */
class ShowViewsAnimationListener implements Animation.AnimationListener {
    final ChatRoomIMConverDetailsAct_Single activity;

    ShowViewsAnimationListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
