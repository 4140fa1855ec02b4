package com.valleren.flower;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Ends the send screen with RESULT_OK and hands the sent gift's details back to the caller.
 */
class GiftResultDismissListener implements DialogInterface.OnDismissListener {
    final SendGiftAct activity;

    GiftResultDismissListener(SendGiftAct act) {
        this.activity = act;
    }

    /**
     * All five extras must be set before setResult, because finish() delivers this Intent to the
     * caller.
     */
    @Override
    public void onDismiss(DialogInterface di) {
        String gift = ((SendGiftAct) activity).giftName;
        int count = ((SendGiftAct) activity).giftNum;
        Intent data = new Intent();
        data.putExtra("giftName", gift);
        data.putExtra("giftCount", count);
        data.putExtra("giftValue", ((SendGiftAct) activity).giftValue);
        data.putExtra("giftImgPath", ((SendGiftAct) activity).giftImgPath);
        data.putExtra("received_extra", ((SendGiftAct) activity).receivedExtra);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
