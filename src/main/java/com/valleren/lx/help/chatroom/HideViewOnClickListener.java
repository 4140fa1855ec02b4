/*
 * Hides the full-screen image layer on click, undoing what FullScreenImageListener shows. The
 * image view itself is not changed.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

/**
 * Hides the full screen image when clicked.
 */
class HideViewOnClickListener implements View.OnClickListener {
    final ChatRoomIMConverDetailsAct_Single activity;

    HideViewOnClickListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.layFullImg.setVisibility(View.GONE);
    }
}
