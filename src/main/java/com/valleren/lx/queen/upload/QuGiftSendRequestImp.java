/*
 * Builds a gift-send request and posts it asynchronously. setDynamicId supplies the app id and
 * trend id, and GiftSendCallback handles the reply and updates the trend cache.
 */
package com.valleren.lx.queen.upload;

import android.content.Context;

import com.valleren.flower.ISendGiftRequest;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.GiftSendRequest;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.net.RequestListener;

public class QuGiftSendRequestImp extends ISendGiftRequest {
    int sendGiftNum;
    long dynamicId;
    private RequestListener requestListener;
    /**
     * Defaults to 0 until setDynamicId runs, so call that first to pick the app-specific endpoint
     * and api code.
     */
    int appId ;

    public long getDynamicId() {
        return dynamicId;
    }

    @Override
    public void sendGift(Context context, long giftId, long userId, String photourl, String name, int price, int count, RequestListener l) {
        // Integer division drops the remainder: a price of 2500 gives 2, and with a count of 3 the
        // gold total sent is 6.
        int rmb = price/1000;
        requestListener = l;
        sendGiftNum = count;
        GiftSendRequest request = new GiftSendRequest();
        String accessToken = ServantUtils.getApiCode(String.valueOf(appId));
        request.setApiCode(accessToken);
        request.setToUid(userId);
        request.setId(giftId);
        request.setName(name);
        request.setLogo(photourl);
        request.setGold(rmb);
        request.setCount(sendGiftNum);
        request.setGoldNum(rmb * count);
        request.setClientType(1);
        // The trend id is sent only when positive, so zero or negative ids are left out of the
        // request.
        if (dynamicId > 0) {
            request.setDynamicId(dynamicId);
        }
        GiftSendResponseToken token = new GiftSendResponseToken(this);
        RequestHelper.asyncRequest(AppHelper.pickByApp(appId, ApiEndpoint.consumeGiftPost), null, request, null, token, new GiftSendCallback(this,l));
    }

    public void setDynamicId(int appId,long dynamicId) {
        this.appId = appId;
        this.dynamicId = dynamicId;
    }

}
