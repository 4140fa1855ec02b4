/*
 * Top bar callbacks for TopicFawnPostFragment. The right button submits the post, the left one
 * runs the activity's back handling, and title taps do nothing.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class TopicFawnTopBarListener implements TopBarListener {
    final TopicFawnPostFragment fragment;

    TopicFawnTopBarListener(TopicFawnPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
        this.fragment.submit();
    }

    @Override
    public void onLeftClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
