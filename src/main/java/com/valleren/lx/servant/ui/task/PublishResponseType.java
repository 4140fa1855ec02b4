/*
 * Gson type token that captures ApiResponse<Object> as the reply type that publishTask passes to
 * ApiRequest.
 */
package com.valleren.lx.servant.ui.task;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PublishResponseType extends TypeToken<ApiResponse<Object>> {
    private final TaskPublishActivity activity;

    PublishResponseType(TaskPublishActivity activity) {
        this.activity = activity;
    }
}
