/*
 * When the dialog is cancelled, cancels the queued application requests tagged with the simple
 * class name of the list activity's context. Only requests added under that same tag are affected.
 */
package com.valleren.lx.help.chatroom;

import android.content.DialogInterface;

import com.valleren.lianxi.LXApplication;

/**
 * Cancels a request.
 */
class RequestCancelListener implements DialogInterface.OnCancelListener {

    final ChatRoomMainListAct activity;

    RequestCancelListener(ChatRoomMainListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LXApplication.getInstance().getRequestQueue().cancelAll(activity.context.getClass().getSimpleName());
    }
}
