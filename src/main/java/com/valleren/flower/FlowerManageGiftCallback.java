/*
 * Adapts GiftCallback results to FlowerManageAct's handler. Success is dispatched immediately on
 * the calling thread with the GiftRecord in obj. Both failures are queued as empty messages: 10003
 * for an error code and 10018 for an HTTP error.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;

class FlowerManageGiftCallback implements GiftCallback<GiftRecord> {

    final FlowerManageAct activity;

    FlowerManageGiftCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onErrorCode(int code) {
        activity.handler.sendEmptyMessage(10003);
    }

    @Override
    public void onSuccess(GiftRecord response) {
        Message message = new Message();
        message.what = 10004;
        message.obj = response;
        activity.handler.dispatchMessage(message);
    }

    @Override
    public void onHttpError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(10018);
    }
}
