/*
 * Applies toast commands on its Handler's thread. Code 7070 makes the toast view visible, 7071
 * calls hideToast, and other codes are ignored.
 */
package com.valleren.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ToastHandler extends Handler {
    final LXToast toast;

    ToastHandler(LXToast toast) {
        super();
        this.toast = toast;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 7070:
                toast.setVisibility(View.VISIBLE);
                break;

            case 7071:
                toast.hideToast();
                break;
        }
    }
}
