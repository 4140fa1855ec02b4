/*
 * Gson type token that parses a gift-send reply as AbsServerResponse, keeping its request object.
 */
package com.valleren.lx.queen.upload;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

class GiftSendResponseToken extends TypeToken<AbsServerResponse> {

    final QuGiftSendRequestImp requestImp;

    GiftSendResponseToken(QuGiftSendRequestImp imp) {
        requestImp = imp;
    }

}
