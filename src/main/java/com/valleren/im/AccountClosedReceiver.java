/*
 * Listens for a broadcast and calls finish() on the IMChatBackground it was built with, but only
 * when the intent's "success" extra is true.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到成功广播后关闭页面
 */
class AccountClosedReceiver extends BroadcastReceiver {
    final IMChatBackground background;

    AccountClosedReceiver(IMChatBackground bg) {
        super();
        background = bg;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "success" extra counts as false, so such a broadcast does nothing.
        if (intent.getBooleanExtra("success", false)) {
            background.finish();
        }
    }
}
