/*
 * Posts the same codes as BlackListUpdateCallback, except that a rejected reply also carries the
 * server's "msg" text as obj in the 10009 message.
 */
package com.valleren.im;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class BlackListUpdateMessageCallback implements RequestListener {
    final IMBlackListContactAct activity;

    BlackListUpdateMessageCallback(IMBlackListContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("s") == 1) {
                activity.handler.sendEmptyMessage(10010);
            } else {
                // optString gives an empty string when "msg" is missing. The colon is only added
                // to non-empty text, so obj is either empty or starts with a colon; for example,
                // "denied" becomes ":denied".
                String msg = json.optString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    msg = ":" + msg;
                }
                activity.handler.obtainMessage(10009, msg).sendToTarget();
            }
        } catch (Exception e) {
            // A parse failure posts 10009 with no obj, so the handler gets null there rather than
            // the empty string from the branch above.
            activity.handler.sendEmptyMessage(10009);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(10015);
    }
}
