/*
 * Handles the outcome codes that BackgroundRequestCallback posts, 0 for error and 1 for
 * completion, as well as any other code. Every branch does the same thing: it dismisses the
 * progress dialog when one exists. So any message closes the dialog, and a message that arrives
 * before a dialog is created does nothing.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;

class BackgroundSelectedHandler extends Handler {
    final IMBackgroundSelected activity;

    BackgroundSelectedHandler(IMBackgroundSelected activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            break;
        case 1:
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            break;
        default:
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            break;
        }
    }
}
