/*
 * Clears unread notification state when a broadcast reports that notifications for office id -3 of
 * app 50 or 53 were seen. With no positive account id, the account's new-notification count is
 * reset to zero with no logo. For non-female users, the per-sender count for the given account id
 * is also reset in LatestQueenMsgCache.
 */
package com.valleren.lx.queen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

public class NotificationClearReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationClearReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // Missing extras read as 0; an officeId of 0 fails the check below and ends the handler.
        long officeId = intent.getLongExtra("officeId", 0);
        long appId = intent.getLongExtra("sysType", 0);
        long accId = intent.getLongExtra("seeAccountId", 0);

        if (officeId != -3 || ((int) appId != 50 && (int) appId != 53)) {
            return;
        }

        if (AppHelper.getServiceById((int) appId).isCurrentUserFemale()) {

            if (accId <= 0) {
                AppHelper.getServiceById((int) appId).setNewNotification(0, null);
            } else {
                // A female user with a positive account id only gets a log entry; nothing is
                // reset.
                LogUtil.error(TAG, "notification clear error");
            }

        } else {

            if (accId <= 0) {
                AppHelper.getServiceById((int) appId).setNewNotification(0, null);
            }

            // Runs for any accId, including 0 or negative, after the global reset above.
            ProcessorRegistry.getProcessor((int) appId, LatestQueenMsgCache.class).resetDynamicCount(accId);

        }

    }
}
