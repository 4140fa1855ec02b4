/*
 * Top-bar handler for the post screen. The right button submits the topic task, the left one
 * behaves like the system back button, and title clicks are ignored.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class TopicTaskPostActionListener implements TopBarListener {
    final TopicTaskPostFragment fragment;

    TopicTaskPostActionListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        fragment.submitTopicTask();
    }

    @Override
    public void onLeftClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
