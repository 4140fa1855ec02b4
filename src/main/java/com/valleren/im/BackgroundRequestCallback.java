/*
 * Turns request results into handler messages so the activity reacts on its handler's thread: 0
 * for an error and 1 for completion. The response body is never read.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;

class BackgroundRequestCallback implements ResultListener {
    final IMBackgroundSelected activity;

    BackgroundRequestCallback(IMBackgroundSelected activity) {
        this.activity = activity;
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(String response) {
        activity.handler.sendEmptyMessage(1);
    }
}
