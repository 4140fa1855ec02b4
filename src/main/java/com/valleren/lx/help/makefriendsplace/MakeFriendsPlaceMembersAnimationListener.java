/*
 * Listens to the hide animation of a mode switch. When it ends, it posts two messages to the
 * members activity's handler: VIEW_VISIBILITY carrying the hidden view and GONE, then
 * ANIM_COMPLETED.
 */
package com.valleren.lx.help.makefriendsplace;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class MakeFriendsPlaceMembersAnimationListener implements Animation.AnimationListener {
    final MakeFriendsPlaceMembersActivity activity;
    final View view;

    MakeFriendsPlaceMembersAnimationListener(
            MakeFriendsPlaceMembersActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The handler processes messages in the order they were posted, so the view is already GONE
     * when animating is cleared.
     */
    public void onAnimationEnd(Animation paramAnimation) {
        Message msg = new Message();
        msg.what = MakeFriendsPlaceMembersActivity.VIEW_VISIBILITY;
        msg.obj = this.view;
        msg.arg1 = View.GONE;
        activity.handler.sendMessage(msg);
        activity.handler.sendEmptyMessage(MakeFriendsPlaceMembersActivity.ANIM_COMPLETED);
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
