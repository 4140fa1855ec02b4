package com.valleren.im;

import android.os.Handler;
import android.os.Message;

/**
 * 10002 and 10004 close the dialog; 10003 shows a failure text first and then closes it.
 */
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
                activity.progressDialog.updateMessage("设置失败");
                try {
                    // This sleep blocks the handler's thread for a second, so the failure text may
                    // not be redrawn before the dialog closes.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.progressDialog.dismiss();
            }
            break;
        }
    }
}
