/*
 * Broadcast receiver that tells the user they were removed from a chat room after a long silence:
 * it reads the room name from the intent's "name" extra and shows a single-OK dialog. A null
 * intent shows nothing, and the dialog's buttons go to EmptyDialogListener.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.view.LXDialog.MODE;

class TimeoutReceiver extends BroadcastReceiver {
    final MakeFriendsPlaceActivity activity;

    TimeoutReceiver(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String name = intent.getStringExtra("name");
            String info = "您长时间未发言，已自动退出";
            info += CommonHelper.joinUrl("聊天室", name);
            LXDialog emptyDialog = new LXDialog(context, "提示",
                    info, MODE.SINGLE_OK);
            emptyDialog.setButtonListener(new EmptyDialogListener(this));
            emptyDialog.show();
        }
    }
}
