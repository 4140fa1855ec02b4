/*
 * Handles a choice in the list screen's action dialog. Position 0 deletes the reply named by the
 * fragment's topicId, answerId and replyId, and every position closes the dialog.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.ItemSelectListener;

class TopicTaskListDialogListener implements ItemSelectListener {
    final TopicTaskListFragment fragment;

    TopicTaskListDialogListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            default:
                fragment.actionDialog.dismiss();
                return;
            case 0:
                // With no presenter the delete is skipped, but the dialog still closes.
                if (fragment.presenter != null)
                    fragment.presenter.deleteTopicReply(fragment.topicId, fragment.answerId, fragment.replyId);
                fragment.actionDialog.dismiss();
                return;
        }
    }
}
