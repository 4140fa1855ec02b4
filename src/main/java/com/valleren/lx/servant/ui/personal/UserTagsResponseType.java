package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.UserTags;

/**
 * Gson type token for the user tags reply.
 */
class UserTagsResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<UserTags>> {
    final PersonalFragment personalFragment;

    UserTagsResponseType(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }
}
