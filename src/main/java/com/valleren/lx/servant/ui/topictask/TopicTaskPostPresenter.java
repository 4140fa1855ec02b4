/*
 * Presenter for TopicTaskPostFragment. It keeps the base class's request methods and forwards
 * every API result to the base handler.
 */
package com.valleren.lx.servant.ui.topictask;

public class TopicTaskPostPresenter extends TopicTaskBasePresenter<TopicTaskPostFragment> {

    @Override
    protected void onApiResult(int method, Object requestObj, Object result) {
        super.onApiResult(method, requestObj, result);
        switch (method) {
        }
    }

    @Override
    protected boolean shouldDismissProgress() {
        return true;
    }
}
