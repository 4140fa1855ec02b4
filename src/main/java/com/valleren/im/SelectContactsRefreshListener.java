/*
 * When onComplete fires, it calls initSearchBar on the contact selection activity. It keeps no
 * state besides the activity reference.
 */
package com.valleren.im;

import com.valleren.contact.CompletionListener;

/**
 * Confirms the contacts picked in multiple selection.
 */
class SelectContactsRefreshListener implements CompletionListener {
    final IMTransmitSelectContactsAct activity;

    SelectContactsRefreshListener(IMTransmitSelectContactsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.initSearchBar();
    }
}
