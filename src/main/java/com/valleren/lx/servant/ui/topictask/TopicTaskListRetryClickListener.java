/*
 * Retries a failed page load from the footer, with the same showFooterLoading() gate and
 * loadTopicTasks(false) call as the other load-more listeners.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class TopicTaskListRetryClickListener implements View.OnClickListener {
    final TopicTaskListFragment fragment;

    TopicTaskListRetryClickListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listView.showFooterLoading())
            fragment.loadTopicTasks(false);
    }
}
