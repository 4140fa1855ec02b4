/*
 * Gson type token for ApiResponse<Object>. The anonymous-subclass pattern keeps the generic
 * argument so Gson can rebuild the full type.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class ImpressResponseTypeToken extends TypeToken<ApiAbstractResponse.ApiResponse<Object>> {

    final ImpressFragment fragment;

    ImpressResponseTypeToken(ImpressFragment fragment) {

        this.fragment = fragment;
    }

}
