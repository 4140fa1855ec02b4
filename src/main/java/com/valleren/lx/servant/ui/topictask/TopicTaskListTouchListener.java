/*
 * Closes the comment bar on any touch outside it while it is showing. It hides the keyboard, the
 * emoji panel and the bar, then zeroes topicId, answerId and replyId so no reply target survives.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏幕外点击触摸，进行评论菜单的关闭
 */
class TopicTaskListTouchListener implements View.OnTouchListener {
    final TopicTaskListFragment fragment;

    TopicTaskListTouchListener(final TopicTaskListFragment topictasklistfragment) {
        fragment = topictasklistfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (fragment.commentBar.getVisibility() == View.VISIBLE) {
            fragment.commentBar.setKeyboardVisible(0);
            fragment.commentBar.setFaceVisible(0);
            fragment.commentBar.setVisibility(View.GONE);
            fragment.topicId = 0L;
            fragment.answerId = 0L;
            fragment.replyId = 0L;
        }
        // Returning false lets the touched view keep handling the event.
        return false;
    }
}
