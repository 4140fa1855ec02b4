/*
 * Gives the resend dialog its two actions: the first button resends the owner row's task through
 * resendTopic, the second deletes that task from the TopicTaskCache processor.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.cache.TopicTaskCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.view.TwoButtonCallback;

class ResendDialogCallback implements TwoButtonCallback {

    final TopicTaskQuestionItem owner;

    ResendDialogCallback(TopicTaskQuestionItem owner) {
        this.owner = owner;
    }

    @Override
    public void onBtn1Click() {
        owner.resendTopic();
    }

    @Override
    public void onBtn2Click() {
        ProcessorRegistry.getProcessor(40, TopicTaskCache.class).delete(owner.topicTask);
    }

}
