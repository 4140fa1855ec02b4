/*
 * Expects the response body to be a bare numeric contact id. A parsable body posts 1001 with the
 * id boxed as a Long in obj, so "42" gives 1001 with 42L. A non-numeric body posts 1002, and a
 * network error posts 1003.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class CloudContactCallback implements RequestListener {
    final ChatToCloudContactAct activity;

    CloudContactCallback(ChatToCloudContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        try {
            // Long.parseLong throws NumberFormatException for a null body or for surrounding
            // whitespace, so " 42" also ends up as 1002.
            long contactId = Long.parseLong(response);
            activity.handler.obtainMessage(1001, contactId).sendToTarget();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1002);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(1003);
    }
}
