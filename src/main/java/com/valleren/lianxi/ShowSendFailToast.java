/*
 * Shows the generic publish-failure toast on the UI thread when a check-in reply reports failure.
 */
package com.valleren.lianxi;

import com.valleren.util.LogUtil;

class ShowSendFailToast implements Runnable {
    final ShoutSender owner;

    ShowSendFailToast(ShoutSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.showToast(owner.activity, "发布失败，请重试");
    }
}
