/*
 * Shows a single-OK dialog with the wait in minutes computed by ShoutSender.handleSendResponse; it
 * builds views, so it is posted through runOnUiThread.
 */
package com.valleren.lianxi;

import com.valleren.view.LXDialog;

class FrequencyDialogRunnable implements Runnable {
    final ShoutSender owner;
    final int count;

    FrequencyDialogRunnable(ShoutSender owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        final LXDialog dialog = new LXDialog(owner.activity, "提示", "发布太频繁了哦~" + count + "分钟之后再来试试吧", LXDialog.MODE.SINGLE_OK);
        dialog.setButtonText("我知道了");
        dialog.setButtonCallback(new FrequencyDialogListener(this));
        dialog.show();
    }
}
