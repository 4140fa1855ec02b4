/*
 * Reacts to a broadcast carrying a boolean "success" extra. On true it finishes the background
 * picker; otherwise it shows a short failure toast and leaves the screen open. A missing extra
 * counts as failure because of the false default.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class BackgroundResultReceiver extends BroadcastReceiver {
    final IMBackgroundSelected activity;

    BackgroundResultReceiver(IMBackgroundSelected activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean success = intent.getBooleanExtra("success", false);
        if (success) {
            activity.finish();
        } else {
            Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
        }
    }
}
