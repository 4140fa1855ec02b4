/*
 * Turns the background manager's reply into a message on the owning thread's background.handler:
 * 10004 for an HTTP error, 10002 on completion, whatever the response text says.
 */
package com.valleren.im;

import android.util.Log;

import com.valleren.net.LXHTTPException;

/**
 * 背景上传结果回调
 */
class UploadCallbackAdapter implements ResultListener {
    final ImageUploadThread owner;

    UploadCallbackAdapter(ImageUploadThread thread) {
        owner = thread;
    }

    @Override
    public void onError(LXHTTPException exception) {
        owner.background.handler.sendEmptyMessage(10004);
    }

    @Override
    public void onComplete(String response) {
        Log.v("TAG", "上传图片返是======" + response);
        owner.background.handler.sendEmptyMessage(10002);
    }
}
