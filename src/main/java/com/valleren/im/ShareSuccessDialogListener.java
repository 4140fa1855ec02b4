/*
 * Callbacks for the share-success dialog. Button one calls shareCurrentShout before closing, while
 * button two only closes. Both send the close broadcast and then finish this activity.
 */
package com.valleren.im;

import android.content.Intent;

import com.valleren.view.TwoButtonCallback;

class ShareSuccessDialogListener implements TwoButtonCallback {
    final SelectSessionToShareFeed activity;

    ShareSuccessDialogListener(SelectSessionToShareFeed activity) {
        this.activity = activity;
    }

    @Override
    public void onBtn1Click() {
        activity.shareCurrentShout();
        activity.sendBroadcast(new Intent("com.valleren.help.share.success.close.act"));
        activity.finish();
    }

    @Override
    public void onBtn2Click() {
        activity.sendBroadcast(new Intent("com.valleren.help.share.success.close.act"));
        activity.finish();
    }
}
