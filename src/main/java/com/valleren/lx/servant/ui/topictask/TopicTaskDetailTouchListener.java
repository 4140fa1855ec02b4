/*
 * Collapses the comment bar's keyboard and emoji panel on every touch of the detail list.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸列表时收起评论栏的输入与面板
 */
class TopicTaskDetailTouchListener implements View.OnTouchListener {
    final TopicTaskDetailFragment fragment;

    TopicTaskDetailTouchListener(final TopicTaskDetailFragment topictaskdetailfragment) {
        fragment = topictaskdetailfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
    	fragment.commentBar.setKeyboardVisible(0);
    	fragment.commentBar.setFaceVisible(0);
        // Returning false leaves the event unconsumed, so the list still scrolls and handles its
        // own clicks.
        return false;
    }
}
