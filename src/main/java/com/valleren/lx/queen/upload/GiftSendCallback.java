/*
 * Handles the reply to a gift-send request. A 200 status with an AbsServerResponse body reports
 * its code to the listener and, when that code is positive, updates the cached trend's gift
 * status. Anything else reports an error.
 */
package com.valleren.lx.queen.upload;

import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class GiftSendCallback implements ResponseCallback {

    final QuGiftSendRequestImp imp;
    final RequestListener listener;

    GiftSendCallback(QuGiftSendRequestImp requestImp, RequestListener l) {
        imp = requestImp;
        listener = l;

    }

    @Override
    public void onResponse(RequestInfo request, int statusCode, Object result, Object object) {
        boolean fail = true;
        // A non-200 status, a null body or another body type leaves fail set, so only those cases
        // reach onError.
        if (result != null && statusCode == 200 && (result instanceof AbsServerResponse)) {
            AbsServerResponse serverResponse = (AbsServerResponse) result;
            if (listener != null) {
                listener.onComplete(String.valueOf(serverResponse.code));
            }

            int code = Integer.valueOf(serverResponse.code);
            // The count comes from the imp's last sendGift call and the trend id from
            // setDynamicId.
            if (code > 0) {
                ProcessorRegistry.getProcessor(imp.appId, TrendMsgCache.class).setStatus(imp.getDynamicId(), imp.sendGiftNum);
            }
            fail = false;
        }

        if (fail && listener != null) {
            listener.onError(new LXHTTPException("error"));
        }
    }
}
