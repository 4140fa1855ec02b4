/*
 * Starts the gift-list request for the send-gift screen. The receiver's account id is sent only in
 * say-hello mode, otherwise 0, and the result arrives through GiftListLoadCallback.
 */
package com.valleren.flower;

class GiftListLoader implements Runnable {
    final SendGiftAct activity;

    GiftListLoader(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // 获取礼物列表
        long accountId = activity.isSayHello ? activity.receiverAccountId : 0;
        FlowerApi.fetchRichManager(activity.context, activity.plusOfficeId, accountId, new GiftListLoadCallback(this));
    }
}
