/*
 * Runs one blocking request off the caller's thread. It passes the result to onComplete, or the
 * exception to onError, on this thread. A null listener is only logged.
 */
package com.valleren.net;

import android.content.Context;
import android.util.Log;

final class RequestThread extends Thread {

    final Context context;
    final String url;
    /**
     * Must not be null; the helpers without parameters pass an empty RequestParams.
     */
    final RequestParams params;
    final String method;
    final RequestListener listener;
    final String tag;
    RequestThread(Context context, String url, RequestParams params, String method, String tag,RequestListener listener) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.method = method;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            // Blocks until the request finishes or a 15-second timeout hits.
            String result = NetRequest.dispatchRequest(context, url, params, method,tag);
            if (listener == null) {
                Log.e(NetRequest.TAG,"send request requestListener is null");
            } else {
                listener.onComplete(result);
            }
        } catch (LXHTTPException e) {
            e.printStackTrace();
            if (listener == null) {
                Log.e(NetRequest.TAG,"send request requestListener is null");
            } else {
                listener.onError(e);
            }
        }
    }
}
