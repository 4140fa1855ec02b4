/*
 * Resets replyToId to 0 when this dialog closes, so the id stored by a reply tap does not outlive
 * the dialog.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

class ReplyDismissListener implements DialogInterface.OnDismissListener {
    final TopicTaskDetailFragment fragment;

    ReplyDismissListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.replyToId = 0;
    }
}
