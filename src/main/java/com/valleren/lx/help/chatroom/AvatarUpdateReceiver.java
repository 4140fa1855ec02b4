/*
 * Takes a broadcast and passes the logo and gender from its extras to the detail activity's
 * showMessageOnBar.
 */
package com.valleren.lx.help.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Updates the user avatar.
 */
class AvatarUpdateReceiver extends BroadcastReceiver {
    final ChatRoomIMConverDetailsAct_Single activity;

    AvatarUpdateReceiver(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    int retryCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while recordingFlag is set or before the message cursor exists
        // are dropped.
        if (intent == null || activity.recordingFlag || activity.cursor == null)
            return;
        if (activity.adapter != null && intent.getAction().equals("com.valleren.message.receive.im")) {
        }

        String avatar = intent.getStringExtra("logo");
        // Gender defaults to 1 when the extra is absent. An empty or missing logo means nothing is
        // shown.
        int gender = intent.getIntExtra("gender", 1);

        if (!TextUtils.isEmpty(avatar)) {
            activity.showMessageOnBar(avatar, gender);
        }
    }
}
