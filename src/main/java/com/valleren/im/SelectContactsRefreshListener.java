package com.valleren.im;

import com.valleren.contact.CompletionListener;

/**
 * Refreshes the contact list once loading completes.
 */
class SelectContactsRefreshListener implements CompletionListener {
    final IMTransmitSelectContactsAct activity;

    SelectContactsRefreshListener(IMTransmitSelectContactsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.refreshListView();
    }
}
