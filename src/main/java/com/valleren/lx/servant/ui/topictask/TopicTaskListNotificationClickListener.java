/*
 * Click handler for the list screen's notification view. It opens the topic wall for the
 * fragment's activity, passing 40 both as text and as a long, with -3 as the other fixed argument.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;

/**
 * Opens the topic wall with the fixed type 40, shared with the task cache processor key.
 */
class TopicTaskListNotificationClickListener implements View.OnClickListener {
    final TopicTaskListFragment fragment;

    TopicTaskListNotificationClickListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The first argument is the same 40, passed as a string.
        ServantUtils.openTopicWall(fragment.getActivity(), String.valueOf(40), -3L, 40L);
    }
}
