package com.valleren.lx.help.feed;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.valleren.net.ResponseCallback;

/**
 * Maps the delete request results to handler messages 11110, 11120 and 11130, carrying the row
 * position on success.
 */
class ShoutRequestListener implements ResponseCallback<String> {
    final ShoutFeedAdapter owner;
    final int position;
    final Handler handler;

    ShoutRequestListener(ShoutFeedAdapter owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void onTokenTimeout(long code) {

        handler.sendEmptyMessage(11120);

    }

    @Override
    public void onVolleyError(VolleyError error) {
        handler.sendEmptyMessage(11110);
    }

    @Override
    public void onSuccess(String result) {
        Message msg = new Message();
        msg.what = 11130;
        msg.arg1 = position;
        handler.sendMessage(msg);
    }
}
