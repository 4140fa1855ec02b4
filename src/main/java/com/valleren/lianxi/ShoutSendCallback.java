/*
 * Reply hook for sendShout. Any reply goes to ShoutSender.onError as-is, and a transport failure
 * goes as "-1", which parses as id -1 and marks the shout failed.
 */
package com.valleren.lianxi;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShoutSendCallback implements RequestListener {
    final ShoutSender owner;

    ShoutSendCallback(ShoutSender owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        owner.onError(response);
    }

    @Override
    public void onError(LXHTTPException e) {
        owner.onError("-1");
    }
}
