/*
 * Type token letting Gson deserialize into ApiResponse<Object> with its generic argument kept at
 * runtime.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class InviteResponseTypeToken extends TypeToken<ApiAbstractResponse.ApiResponse<Object>> {


    final ApplyInvitePresenter presenter;

    InviteResponseTypeToken(ApplyInvitePresenter presenter) {
        this.presenter = presenter;
    }

}
