/*
 * Refreshes the detail activity's message list on three IM actions: a send or a delete recorded in
 * the database, and a send over the network. Each one reloads the message cursor and notifies the
 * adapter. Other actions and a null intent are ignored.
 */
package com.valleren.lx.help.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the message cursor and the UI after IM messages change.
 */
class ImDbChangeReceiver extends BroadcastReceiver {
    final ChatRoomIMConverDetailsAct_Single activity;

    ImDbChangeReceiver(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.valleren.action.send.im.db")) {
            // The cursor is reloaded before the notify so the adapter redraws from the new query.
            activity.getMessageCursor();
            activity.adapter.notifyDataSetChanged();
        } else if (intent != null && intent.getAction().equals("com.valleren.action.del.im.db")) {
            activity.getMessageCursor();
            activity.adapter.notifyDataSetChanged();
        } else if (intent != null && intent.getAction().equals("com.valleren.action.send.im.net")) {
            activity.getMessageCursor();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
