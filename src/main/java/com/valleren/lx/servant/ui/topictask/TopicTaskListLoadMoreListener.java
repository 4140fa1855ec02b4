/*
 * Starts the next page load when the last row scrolls into view. It uses the same
 * showFooterLoading() gate and loadTopicTasks(false) call as the footer click and retry listeners.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class TopicTaskListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final TopicTaskListFragment fragment;

    TopicTaskListLoadMoreListener(final TopicTaskListFragment topictasklistfragment) {
        fragment = topictasklistfragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.listView.showFooterLoading())
            fragment.loadTopicTasks(false);
    }
}
