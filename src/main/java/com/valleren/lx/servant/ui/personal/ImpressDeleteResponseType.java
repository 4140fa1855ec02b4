/*
 * Gson TypeToken subclass that captures the ApiResponse<Object> generic type for deserializing a
 * reply; its fragment field is not read here.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class ImpressDeleteResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<Object>> {
    final PersonalFragment personalFragment;

    ImpressDeleteResponseType(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }
}
