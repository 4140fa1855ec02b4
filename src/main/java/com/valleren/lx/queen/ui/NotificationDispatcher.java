/*
 * Opens the screen that a tapped queen or king notification points to, then finishes unless a
 * trend has to be loaded first. onCreate parses the notification extra, and dispatchByType picks
 * the target from businessType. Several types open the sender's profile. Trend types start a
 * TrendOpenTask with this activity, and the activity is left open for it.
 */
package com.valleren.lx.queen.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.User;
import com.valleren.message.Notification;

import org.json.JSONObject;

public class NotificationDispatcher extends BaseFragmentActivity {

    private static final String TAG = NotificationDispatcher.class.getSimpleName();

    /**
     * Returns true, meaning finish, for an unknown url and for any parsing failure, including a
     * missing openUrl key.
     */
    private boolean dispatchIntent() {
        Notification notification = (Notification) getIntent().getSerializableExtra("notification");
        try {
            JSONObject notificationObj = new JSONObject(notification.getJsonDesc());
            String openUrl = notificationObj.getString("openUrl");

            // Queen and king urls are dispatched the same way; which app sent the notification is
            // not used here.
            if ("lianxi://queen/notification".equals(openUrl)) {
                return dispatchByType(notification, notificationObj);
            } else if ("lianxi://king/notification".equals(openUrl)) {
                return dispatchByType(notification, notificationObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 根据类型，进行分发
     *
     * @param notification
     * @param notificationObj
     * @return true, 自动关闭Activity
     */
    private boolean dispatchByType(Notification notification, JSONObject notificationObj) {
        boolean needfinish = true;
        long typeCode = notificationObj.optLong("businessType");
        // These types open the sender's profile; the User built from the notification gets gender
        // 2 before it is handed to ProfileActivity.
        if (typeCode == 50001 || typeCode == 50002 || typeCode == 50005 || typeCode == 50007 || typeCode == 50008 || typeCode == 50009) {
            User user = new User();
            user.uid = notification.getsAccountID();
            user.nickname = notification.getsAccountName();
            user.setAvatarUrl(notification.getsAccountLogo());
            user.gender = 2;
            Intent intent = new Intent();
            intent.setClass(this, ProfileActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (typeCode == 50003) {
            // For 50003, extInfo is read as a plain number holding the trend id, unlike 50004
            // where it is an object. A missing or non-numeric value gives 0.
            long trendId = notificationObj.optLong("extInfo");
            // The move flag is fixed to true here, while 50004 takes it from dynamicRelated.
            new TrendOpenTask(this, trendId, true, notification).execute();
            // The activity is not finished here, so the task keeps a live activity to work with.
            needfinish = false;
        } else if (typeCode == 50004) {
            JSONObject extraInfo = notificationObj.optJSONObject("extInfo");
            if (extraInfo != null) {

                long trendId = extraInfo.optLong("dynamicId");
                boolean move = extraInfo.optBoolean("dynamicRelated");
                TrendOpenTask task = new TrendOpenTask(this, trendId, move, notification);
                task.execute();
                needfinish = false;
            } else {
                // A 50004 notification without an extInfo object is only logged, and the activity
                // finishes.
                LogUtil.error(TAG, "wrong notification format");
            }
        }
        return needfinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dispatchIntent()) {
            finish();
        }
    }
}
