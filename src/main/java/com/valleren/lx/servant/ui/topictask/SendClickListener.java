/*
 * Asks the fragment to send the comment, and only afterwards empties the comment bar by setting an
 * empty string.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.view.ViewActionListener;

class SendClickListener implements ViewActionListener {
    final TopicTaskDetailFragment fragment;

    SendClickListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAction(View view) {
        fragment.sendComment();
        fragment.commentBar.setText("");
    }
}
