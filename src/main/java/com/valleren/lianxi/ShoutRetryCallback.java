/*
 * Reply hook for sendAppearShout. Any reply goes to ShoutSender.onError, and a transport failure
 * goes as "-1", which fails JSON parsing and shows the parse-failure toast.
 */
package com.valleren.lianxi;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShoutRetryCallback implements RequestListener {
    final ShoutSender owner;

    ShoutRetryCallback(ShoutSender owner) {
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
