/*
 * On a refresh broadcast, shows a new loading dialog for the gift activity and reloads the gift
 * list; the new dialog replaces any earlier one stored on the activity.
 */
package com.valleren.flower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

class RefreshBroadcastReceiver extends BroadcastReceiver {
    final SendGiftAct activity;

    RefreshBroadcastReceiver(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 收到了刷新命令
        activity.loadingDialog = new LoadingDialog(context, "");
        CommonHelper.showDialogWithText("刷新中", activity.loadingDialog);
        activity.loadGifts();
    }
}
