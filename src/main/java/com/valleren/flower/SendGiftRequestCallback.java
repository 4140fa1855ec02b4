/*
 * Turns the send-gift request's text result into handler messages for the gift activity.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class SendGiftRequestCallback implements RequestListener {
    final SendGiftAct activity;

    SendGiftRequestCallback(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onComplete(String result) {
        try {
            // A positive result sends 15, -2 sends 17, -99 sends 19, and any other number or
            // unparseable text sends 16; for example "-3" gives 16 here, unlike in the
            // receive-gift callback.
            int ret = Integer.valueOf(result);
            if (ret > 0) {
                activity.handler.sendEmptyMessage(15);
            } else if (ret == -2) {
                activity.handler.sendEmptyMessage(17);
            } else if (ret == -99) {
                activity.handler.sendEmptyMessage(19);
            } else {
                activity.handler.sendEmptyMessage(16);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(16);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        // Transport failures report message 10.
        activity.handler.sendEmptyMessage(10);
    }
}
