/*
 * Shows a toast with the result of a download that is posted as message 1011 to this handler.
 */
package com.valleren.lx.help.chatroom;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the result of a finished download.
 */
class DownloadResultHandler extends Handler {

    final ChatRoomIMConverDetailsAct_Single activity;

    DownloadResultHandler(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1011:
            // msg.obj must be a non-null Integer. A value above 0 shows the success toast, so 0 or
            // a negative value shows the failure toast.
            int downloadResult = (Integer) msg.obj;
            if (downloadResult > 0) {
                Toast.makeText(activity.context, "下载成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.context, "下载失败", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        super.handleMessage(msg);
    }
}
