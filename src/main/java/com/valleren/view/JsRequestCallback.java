package com.valleren.view;

import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Relays request results to the handler as HTTP_OK on success and HTTP_ERROR on error, so JS is called on
 * the handler's thread.
 */
class JsRequestCallback implements RequestListener {
    final LXJSHandler jsHandler;
    final String methodName;

    JsRequestCallback(LXJSHandler lxjshandler, String methodName) {
        jsHandler = lxjshandler;
        this.methodName = methodName;
    }

    public void onComplete(String s) {
        Bundle data = new Bundle();
        data.putString("method", methodName);
        data.putString("result", s);
        jsHandler.handler.obtainMessage(LXJSHandler.HTTP_OK, data).sendToTarget();
    }

    public void onError(LXHTTPException e) {
    	Bundle data = new Bundle();
        data.putString("method", methodName);
        // On error the callback still receives an empty result.
        data.putString("result", "");
        jsHandler.handler.obtainMessage(LXJSHandler.HTTP_ERROR, data).sendToTarget();
    }
}
