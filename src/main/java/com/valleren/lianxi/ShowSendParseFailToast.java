/*
 * A Runnable that shows a fixed publish-failed toast on the ShoutSender's activity; it reads
 * nothing from the failed reply.
 */
package com.valleren.lianxi;

import com.valleren.util.LogUtil;

/**
 * Same toast as ShowSendFailToast, but used when the reply cannot be parsed.
 */
class ShowSendParseFailToast implements Runnable {
    final ShoutSender owner;

    ShowSendParseFailToast(ShoutSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.showToast(owner.activity, "发布失败，请重试");
    }
}
