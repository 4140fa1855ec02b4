/*
 * Handles the reply to the show-gold request. On success it stores the flipped flag and sends
 * message 3 to the activity's handler; on error it sends 999 and the stored flag stays as it was.
 */
package com.valleren.lx.help.richrank;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShowGoldCallback implements RequestListener {
    final ShowGoldDialogListener listener;

    ShowGoldCallback(ShowGoldDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(String str) {
        RichRankApi.saveShowGold(listener.activity.context, !listener.showGold);
        listener.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(LXHTTPException e) {
        listener.activity.handler.sendEmptyMessage(999);
    }
}
