/*
 * Closes ShoutSender's waiting dialog on the UI thread after a check-in reply is handled, whether
 * or not it succeeded.
 */
package com.valleren.lianxi;

import com.valleren.util.LogUtil;

class NotifyShoutCreateComplete implements Runnable {
    final ShoutSender owner;

    NotifyShoutCreateComplete(ShoutSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.logDebug("appear", "onAppearShoutCreateComplete 222222222");
        owner.dismissWaitingDialog();
    }
}
