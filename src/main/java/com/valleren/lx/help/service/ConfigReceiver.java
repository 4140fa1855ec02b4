/*
 * Starts CoreService when a boot-completed or package-restarted broadcast arrives. Any other
 * intent, or one with a null or blank action, is ignored.
 */
package com.valleren.lx.help.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.TextUtil;

public class ConfigReceiver extends BroadcastReceiver {
    private static String bootCompletedAction = "android.intent.action.BOOT_COMPLETED";
    private static String packageRestartedAction = "android.intent.action.PACKAGE_RESTARTED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking for null and blank first lets getAction be compared below without a null
        // pointer error.
        if (intent != null && !TextUtil.isBlank(intent.getAction())) {
            // 启动服务的广播
            if (intent.getAction().equals(bootCompletedAction) || intent.getAction().equals(packageRestartedAction)) {
                Intent serviceIntent = new Intent(context, CoreService.class);
                context.startService(serviceIntent);
            }

        }
    }
}
