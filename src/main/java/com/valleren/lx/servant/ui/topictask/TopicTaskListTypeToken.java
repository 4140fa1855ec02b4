/*
 * Gives Gson the full type ApiResponse<TopicTasks>; subclassing TypeToken keeps type arguments
 * that erasure would otherwise lose.
 */
package com.valleren.lx.servant.ui.topictask;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.topictask.TopicTasks;

class TopicTaskListTypeToken extends TypeToken<ApiResponse<TopicTasks>> {
    final TopicTaskListFragment fragment;

    TopicTaskListTypeToken(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }
}
