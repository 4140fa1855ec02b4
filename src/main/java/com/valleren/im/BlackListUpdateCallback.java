/*
 * Maps the reply to a black-list update onto handler codes. A field "s" equal to 1 posts 10010.
 * Any other value, a missing field, or a body that is not JSON posts 10009. A network error posts
 * 10015.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class BlackListUpdateCallback implements RequestListener {
    final IMBlackListContactAct activity;

    BlackListUpdateCallback(IMBlackListContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt returns 0 when "s" is absent or not numeric, so only an explicit 1 counts as
            // success.
            if (json.optInt("s") == 1) {
                activity.handler.sendEmptyMessage(10010);
            } else {
                activity.handler.sendEmptyMessage(10009);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(10009);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(10015);
    }
}
