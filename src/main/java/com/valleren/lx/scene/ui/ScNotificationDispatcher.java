/*
 * Routes a tapped message notification to the matching scene screen and then closes at once.
 * onCreate reads the serialized Notification extra, sets the app id from it, and parses its JSON
 * description. Only descriptions whose openUrl is the scene notification address reach
 * dispatchByBusinessType, which picks a profile, dynamic-detail or join-request screen from the
 * businessType code. Any exception from parsing or dispatch is caught and printed, and then no
 * screen opens.
 */
package com.valleren.lx.scene.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.User;
import com.valleren.message.Notification;

import org.json.JSONObject;

public class ScNotificationDispatcher extends BaseFragmentActivity {

    private static final String TAG = ScNotificationDispatcher.class.getSimpleName();

    private void dispatchNotification() {
        Notification sn = (Notification) getIntent()
                .getSerializableExtra("notification");
        // The notification extra must be present, because it is read here, outside the try block.
        setAppId(sn.getAppType());
        try {
            JSONObject desc = new JSONObject(sn.getJsonDesc());
            // getString throws when openUrl is missing, and the catch below swallows it. Any other
            // openUrl value is ignored.
            String openUrl = desc.getString("openUrl");
            if ("lianxi://jiadao/notification".equals(openUrl)) {
                dispatchByBusinessType(sn, desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据不同的业务类型跳转到不同的页面
     */
    private void dispatchByBusinessType(Notification sn, JSONObject desc) {
        // 50001 关注场景消息
        // 50003 待审场景帖子信息通知
        // 50012 评论通知
        // 50013 赞通知
        // 50008 申请加入场景的通知
        // 50002 收礼通知
        // 50005 打赏通知
        // 50016 点赞推荐有礼
        // 50004 审核通过的场景帖子
        // 50014 转发通知
        // 50011 被推荐的场景帖子
        // 50015 被转发
        // 50019 系统群组创建者
        long type = desc.optLong("businessType");
        // 关注、收礼、打赏消息，跳转到对应的人员资料展示页面
        if (type == 50001 || type == 50002 || type == 50005 || type == 50007 || type == 50019) {
            // Builds a User from the sender fields of the notification and passes it as the "user"
            // extra, which ScProfileActivity reads in onCreate.
            User u = new User();
            u.uid = sn.getsAccountID();
            u.nickname = sn.getsAccountName();
            u.setAvatarUrl(sn.getsAccountLogo());
            u.gender = sn.getsAccountGender();
            Intent i = new Intent();
            i.setClass(this, ScProfileActivity.class);
            i.putExtra("user", u);
            startActivity(i);
        } else if (type == 50013 || type == 50012 || type == 50014 || type == 50015 || type == 50003 || type == 50016) {
            // 赞、评论、转发通知、被转发，跳转到动态详情
            // 待审场景帖子信息通知,跳转到动态详情
            JSONObject extInfo = desc.optJSONObject("extInfo");
            // Without extInfo only a debug line is logged; a missing dynamicId becomes 0 through
            // optLong.
            if (extInfo != null) {
                long dynamicId = extInfo.optLong("dynamicId");
                Intent intent = new Intent();
                intent.setClass(this, ScDynamicDetailActivity.class);
                intent.putExtra("trend_id", dynamicId);
                intent.putExtra("notification_id", sn.getId());
                startActivity(intent);
            } else {
                LogUtil.debug(TAG, "wrong notification format");
            }

        } else if (type == 50008) {
            // 申请加入场景的通知，跳转到检查申请页面
            String nickname = sn.getsAccountName();
            // The scene id comes from the top level of the description, not from extInfo.
            long sceneId = desc.optLong("sceneId");
            long uid = sn.getsAccountID();
            Intent i = new Intent(this, ScCheckApplyActivity.class);
            i.putExtra("nickname", nickname);
            i.putExtra("sceneId", sceneId);
            i.putExtra("uid", uid);
            i.putExtra("notificationId", sn.getId());
            startActivity(i);
        } else if (type == 50004 || type == 50011) {
            // 审核通过的场景帖子、被推荐的场景帖子，跳转到动态详情
            if (desc != null) {
                // desc is never null here; if extInfo is missing, optJSONObject returns null and
                // the call throws, ending in the catch of dispatchNotification with no screen
                // opened.
                long dynamicId = desc.optJSONObject("extInfo").optLong("dynamicId");
                Intent intent = new Intent();
                intent.setClass(this, ScDynamicDetailActivity.class);
                intent.putExtra("trend_id", dynamicId);
                intent.putExtra("notification_id", sn.getId());
                startActivity(intent);
            } else {
                LogUtil.debug(TAG, "wrong notification format");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchNotification();
        // Finishing right after dispatch keeps this activity off the back stack; any activity
        // started above still opens.
        finish();
    }
}
