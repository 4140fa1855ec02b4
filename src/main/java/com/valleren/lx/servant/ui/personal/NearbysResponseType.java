package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.Nearbys;

/**
 * Gson type token for the nearby-users reply.
 */
class NearbysResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<Nearbys>> {
    final PersonalFragment personalFragment;

    NearbysResponseType(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }
}
