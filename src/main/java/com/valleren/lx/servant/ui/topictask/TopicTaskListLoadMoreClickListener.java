/*
 * Loads the next page when the footer is clicked, only when listView.showFooterLoading() returns
 * true, using the load-more call loadTopicTasks(false).
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class TopicTaskListLoadMoreClickListener implements View.OnClickListener {
    final TopicTaskListFragment fragment;

    TopicTaskListLoadMoreClickListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listView.showFooterLoading())
            fragment.loadTopicTasks(false);
    }
}
