package com.valleren.lx.servant.ui.me.servant;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

/**
 * Same generic reply type as RenewalResponseType, kept apart for the dismiss request.
 */
class DismissResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<Object>>{

    final ServantView servantView;

    DismissResponseType(ServantView servantView) {
        this.servantView = servantView;
    }
}
