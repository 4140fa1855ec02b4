/*
 * Turns the response of a network request into a message for the activity's handler. A numeric
 * body is sent as 1001 with the parsed id, a non-numeric body as 1002, and a request error as
 * 1003.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class MemberIdCallback implements RequestListener {
    final IMTransmitSelectContactsAct activity;

    MemberIdCallback(IMTransmitSelectContactsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        try {
            // The whole body must be a plain decimal number. For example, "123" sends 1001 with
            // Long 123, while "abc" or a null body throws NumberFormatException and sends 1002.
            long id = Long.parseLong(response);
            activity.handler.obtainMessage(1001, id).sendToTarget();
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
