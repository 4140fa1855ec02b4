/*
 * Reply hook for sendShoutWithType. Any reply goes to ShoutSender.onError as-is, and a transport
 * failure goes as "-1", which is not JSON and so marks the shout failed.
 */
package com.valleren.lianxi;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShoutCreateCallback implements RequestListener {
    final ShoutSender owner;

    ShoutCreateCallback(ShoutSender owner) {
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
