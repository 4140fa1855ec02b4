/*
 * Reacts to codes posted to the chat background screen. 10002 and 10004 close the progress dialog,
 * 10003 shows a failure in it, and every other code is ignored. Each branch checks the dialog for
 * null first, so a message sent before any dialog exists does nothing.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;

class ChatBackgroundHandler extends Handler {
    final IMChatBackground activity;

    ChatBackgroundHandler(IMChatBackground activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 10002:
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            break;
        case 10004:
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            break;
        case 10003:
            if (activity.progressDialog != null) {
                // The failure text shows for a second, then the dialog closes itself.
                activity.progressDialog.showFailure("设置失败");
            }
            break;
        }
    }
}
