/*
 * When onComplete fires, it rebuilds the activity's search bar by calling initSearchBar. Its only
 * state is the activity reference.
 */
package com.valleren.im;

import com.valleren.contact.CompletionListener;

class ChatToCloudContactSelectListener implements CompletionListener {

    final ChatToCloudContactAct activity;

    ChatToCloudContactSelectListener(ChatToCloudContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.initSearchBar();
    }
}
