/*
 * Handles a choice from the reply action sheet. Index 0 asks the presenter to delete the reply
 * whose id the list click stored in replyToId, under the current topic and answer.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.ItemSelectListener;

class ReplyChoiceListener implements ItemSelectListener {
    final TopicTaskDetailFragment fragment;

    ReplyChoiceListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final int index) {
        switch (index) {
            case 0:// 删除回复
                // No request is sent without a presenter.
                if (fragment.presenter != null) {
                    fragment.presenter.deleteTopicReply(fragment.topicTask.getTopic().getTopicId(), fragment.answer.getAnswerId(), fragment.replyToId);
                }
                break;
        }
        // Dismissed for every index, including ones with no action.
        fragment.actionSheet.dismiss();
    }
}
