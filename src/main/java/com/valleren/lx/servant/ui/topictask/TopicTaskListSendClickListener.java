/*
 * Handles the comment bar's send action on the topic task list: the fragment sends the comment,
 * and then the bar's text is set to an empty string.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.view.ViewActionListener;

/**
 * Sends the comment first and only then clears the bar, so the text is read before it is erased.
 */
class TopicTaskListSendClickListener implements ViewActionListener {
    final TopicTaskListFragment fragment;

    TopicTaskListSendClickListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAction(View view) {
        fragment.sendComment();
        fragment.commentBar.setText("");
    }
}
