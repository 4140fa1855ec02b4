/*
 * Handles pull-to-refresh by restarting paging at page 0, loading with loadTopicTasks(true), and
 * clearing the session's new-topic-task flag.
 */
package com.valleren.lx.servant.ui.topictask;

import android.widget.ListView;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class TopicTaskListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TopicTaskListFragment fragment;

    TopicTaskListRefreshListener(final TopicTaskListFragment topictasklistfragment) {
        fragment = topictasklistfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // When markLoading() refuses, the pull is dropped with pageNum and the flag untouched.
        if (!fragment.listView.markLoading()) {
            return;
        }
        // The error listener decrements pageNum on failure, so this reset decides where a retry
        // starts.
        fragment.pageNum = 0;
        fragment.loadTopicTasks(true);
        ServantSession.getInstance().setNewTopicTask(false);
    }
}
