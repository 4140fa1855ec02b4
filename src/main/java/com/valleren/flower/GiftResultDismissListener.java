/*
 * When the dialog it is attached to closes, it returns the gift name, count, value, image path and
 * received extra to the calling screen as an OK result, then finishes the activity.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class GiftResultDismissListener implements DialogInterface.OnDismissListener {
    final SendGiftAct activity;

    GiftResultDismissListener(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        String gift = activity.giftName;
        int count = activity.giftNum;
        Intent data = new Intent();
        data.putExtra("giftName", gift);
        data.putExtra("giftCount", count);
        data.putExtra("giftValue", activity.giftValue);
        data.putExtra("giftImgPath", activity.giftImgPath);
        data.putExtra("received_extra", activity.receivedExtra);
        // setResult has to run before finish for the caller to receive this data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
