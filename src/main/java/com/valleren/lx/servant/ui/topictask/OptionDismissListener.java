/*
 * Resets the fragment's replyToId to 0 whenever this dialog closes, so a reply id picked earlier
 * is not left set.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.DialogInterface;

class OptionDismissListener implements DialogInterface.OnDismissListener {
    final TopicTaskDetailFragment fragment;

    OptionDismissListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.replyToId = 0;
    }
}
