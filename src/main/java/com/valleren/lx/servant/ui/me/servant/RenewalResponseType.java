/*
 * Gson type token for the renewal reply. The servantView it stores plays no part in parsing, since
 * a TypeToken subclass only contributes its captured type argument.
 */
package com.valleren.lx.servant.ui.me.servant;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

/**
 * Gson type token for a generic reply with an Object payload, needed because erasure hides the
 * type argument.
 */
class RenewalResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<Object>>{

    final ServantView servantView;

    RenewalResponseType(ServantView servantView) {
        this.servantView = servantView;
    }
}
