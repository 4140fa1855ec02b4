/*
 * Maps a gift request's text result to handler messages for the gift activity.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ReceiveGiftRequestCallback implements RequestListener {
    final SendGiftAct activity;

    ReceiveGiftRequestCallback(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onComplete(String result) {
        try {
            // A positive result sends 15, -2 sends 17, -3 sends 18, and any other number or
            // unparseable text sends 16; for example "0" gives 16.
            int ret = Integer.valueOf(result);
            if (ret > 0) {
                activity.handler.sendEmptyMessage(15);
            } else if (ret == -2) {
                activity.handler.sendEmptyMessage(17);
            } else if (ret == -3) {
                activity.handler.sendEmptyMessage(18);
            } else {
                activity.handler.sendEmptyMessage(16);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(16);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        // Transport failures report message 10, which is kept apart from server-side result codes.
        activity.handler.sendEmptyMessage(10);
    }
}
