/*
 * Reopens the keyboard on the detail screen's comment bar when that bar is showing. If nothing has
 * been typed yet, it first resets replyToId to 0.
 */
package com.valleren.lx.servant.ui.topictask;

import android.text.TextUtils;
import android.view.View;

class TopicTaskDetailClickListener implements View.OnClickListener {
    final TopicTaskDetailFragment fragment;

    TopicTaskDetailClickListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((fragment.commentBar.getVisibility() != View.VISIBLE)) {
            return;
        }
        // An empty bar means no reply text is pending, so any earlier reply target is dropped.
        if (TextUtils.isEmpty(fragment.commentBar.getText())) {
            fragment.replyToId = 0L;
        }
        fragment.commentBar.setKeyboardVisible(1);
    }
}
