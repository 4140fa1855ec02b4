package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

/**
 * Gson TypeToken for ApiResponse<Object>, the same type ImpressDeleteResponseType captures; its
 * fragment field is not read.
 */
class RenewalResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<Object>> {
    final PersonalFragment personalFragment;

    RenewalResponseType(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }
}
