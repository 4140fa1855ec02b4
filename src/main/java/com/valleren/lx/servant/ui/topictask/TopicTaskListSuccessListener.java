/*
 * Handles a successful topic task list response. It takes the topic detail list, turns further
 * loading on or off from the page size, then writes the items into the TopicTaskCache processor
 * registered under 40. A refresh replaces the cache and a load-more appends to it.
 */
package com.valleren.lx.servant.ui.topictask;

import com.android.volley.Response.Listener;
import com.valleren.lx.servant.cache.TopicTaskCache;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTasks;

import java.util.List;

class TopicTaskListSuccessListener implements Listener {
    final TopicTaskListFragment fragment;

    TopicTaskListSuccessListener(final TopicTaskListFragment topictasklistfragment, final boolean isLoadMore) {
        fragment = topictasklistfragment;
        this.isLoadMore = isLoadMore;
    }

    private final boolean isLoadMore;

    public void handleTopicTasks(final ApiResponse<TopicTasks> result) {
        LogUtil.info(TopicTaskListFragment.TAG, "request topic task list suceess");
        List<TopicTask> list = null;
        // A null response, result or detail list all leave list null.
        if (result != null && result.result != null && result.result.getTopicDetailList() != null)
            list = result.result.getTopicDetailList();
        // A full page of 24 or more keeps loading enabled, while 23 items or a null list turn it
        // off, treating that page as the last.
        if (list != null && list.size() >= 24) {
            fragment.adapter.setLoadingEnabled(true);
        } else {
            fragment.adapter.setLoadingEnabled(false);
        }

        // isLoadMore comes from the constructor and picks replace versus append.
        if (!this.isLoadMore) {
            ProcessorRegistry.getProcessor(40, TopicTaskCache.class).replaceAll(list);
            return;
        } else {
            ProcessorRegistry.getProcessor(40, TopicTaskCache.class).appendItems(list);
            return;
        }
    }

    @Override
    public void onResponse(Object result) {
        // A response that is not an ApiResponse throws ClassCastException here.
        handleTopicTasks((ApiResponse<TopicTasks>) result);
    }
}
