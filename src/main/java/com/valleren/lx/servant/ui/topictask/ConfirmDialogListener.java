/*
 * Two-button callback whose first button deletes the fragment's current answer through its
 * presenter, and whose second button does nothing.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.TwoButtonCallback;

class ConfirmDialogListener implements TwoButtonCallback {
    final TopicTaskDetailFragment fragment;

    ConfirmDialogListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtn1Click() {
        // With no presenter the click is ignored.
        if (fragment.presenter != null) {
            fragment.presenter.deleteAnswer(fragment.topicTask.getTopic().getTopicId(), fragment.answer.getAnswerId());
        }
    }

    @Override
    public void onBtn2Click() {
    }
}
