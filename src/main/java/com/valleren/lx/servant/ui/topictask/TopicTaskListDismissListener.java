/*
 * Resets the list fragment's replyId to 0 each time its dialog is dismissed, so no earlier reply
 * selection stays in the shared state.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

class TopicTaskListDismissListener implements DialogInterface.OnDismissListener {
    final TopicTaskListFragment fragment;

    TopicTaskListDismissListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.replyId = 0L;
    }
}
