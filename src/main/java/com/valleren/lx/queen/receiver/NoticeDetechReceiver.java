/*
 * Receives broadcasts whose "detach" extra holds a Notification, reads its JSON description, and
 * for queen or king notification urls updates unread state in the account of app 50 or 53. For a
 * female current user, every handled business type raises the account's new-notification count and
 * stores the sender logo. For other users, messages are counted per sender in LatestQueenMsgCache.
 * The exception is a 50004 reply whose extInfo is not trend-related, which goes to the account
 * count instead.
 */
package com.valleren.lx.queen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;
import com.valleren.message.Notification;

import org.json.JSONObject;

public class NoticeDetechReceiver extends BroadcastReceiver {

    private static final String TAG = NoticeDetechReceiver.class.getSimpleName();

    /**
     * Only business types 50001 to 50005 are handled; any other type, or a missing businessType
     * (optLong gives 0), changes nothing.
     */
    private void handleNotification(int appId, Notification notification, JSONObject notificationObj) {
        if (notificationObj == null) {
            return;
        }

        long businessType = notificationObj.optLong("businessType");
        if (businessType == 50001 || businessType == 50002 || businessType == 50003 || businessType == 50004 || businessType == 50005) {

            AccountManager manager = AppHelper.getServiceById(appId);
            if (manager.isCurrentUserFemale()) {
                // Stores the incremented count together with the sender's logo.
                long time = manager.getNewNotificationCount() + 1;
                manager.setNewNotification(time, notification.getsAccountLogo());
            } else {
                if (businessType == 50004) {// 对于收到女王的信息，需要判断是否是回复自己的。
                    JSONObject extInfo = notificationObj.optJSONObject("extInfo");
                    // If extInfo is missing or dynamicRelated is true, the flow falls through to
                    // the per-sender count below. An extInfo without the dynamicRelated key reads
                    // as false and takes this branch.
                    if ((extInfo != null) && (extInfo.optBoolean("dynamicRelated") == false)) {
                        long time = manager.getNewNotificationCount() + 1;
                        manager.setNewNotification(time, notification.getsAccountLogo());
                        return;
                    }
                }

                // Builds a User from the sender fields so the cache receives the sender's id, name
                // and avatar along with the notification time.
                User user = new User();
                user.uid = notification.getsAccountID();
                user.nickname = notification.getsAccountName();
                user.setAvatarUrl(notification.getsAccountLogo());
                LatestQueenMsgCache counter = ProcessorRegistry.getProcessor(appId, LatestQueenMsgCache.class);
                counter.incrementReplyCount(user, notification.getCreateTime());
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra("detach")) {
            return;
        }

        Notification notification = (Notification) intent.getSerializableExtra("detach");
        try {
            // Parse errors, a missing openUrl (getString throws) and a null notification all end
            // in the catch, so a malformed notification changes nothing.
            JSONObject notificationObj = new JSONObject(notification.getJsonDesc());
            String openUrl = notificationObj.getString("openUrl");

            if ("lianxi://queen/notification".equals(openUrl)) {

                LogUtil.debug(TAG, "receive Queen Msg");
                // Queen notifications are handled for app 50 and king notifications for app 53;
                // any other url is ignored.
                handleNotification(50, notification, notificationObj);
            } else if ("lianxi://king/notification".equals(openUrl)) {
                LogUtil.debug(TAG, "receive Queen Msg");
                handleNotification(53, notification, notificationObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
