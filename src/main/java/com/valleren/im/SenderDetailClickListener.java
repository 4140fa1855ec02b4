/*
 * Ties one message to its row, so a click on the sender opens that person's contact page, starting
 * from the adapter's activity.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Opens the contact details of the sender of the bound message.
 */
class SenderDetailClickListener implements View.OnClickListener {
    final IMCursorAdapter adapter;
    /**
     * The message is fixed at construction, so a row rebound to another message needs a new
     * listener.
     */
    final IM im;

    SenderDetailClickListener(IMCursorAdapter adapter, IM im) {
        this.adapter = adapter;
        this.im = im;
    }

    @Override
    public void onClick(View v) {
        // The sender account of the message is the target, and the adapter's current account is
        // passed as the viewer.
        long fromAccount = this.im.getFromAccount();
        CommonHelper.seeContactDetailOffice(this.adapter.activity,
                fromAccount,
                this.adapter.currentAccountId);
    }
}
