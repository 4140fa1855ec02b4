/*
 * Captures the generic type ApiResponse<Object> for Gson; the subclass keeps the type argument
 * available at runtime.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class ApplyResponseTypeToken extends TypeToken<ApiAbstractResponse.ApiResponse<Object>> {


    final ApplyInvitePresenter presenter;

    ApplyResponseTypeToken(ApplyInvitePresenter presenter) {
        this.presenter = presenter;
    }
}
