/*
 * Filters notification broadcasts down to servant pushes and turns each one into a local state
 * change. onReceive reads the serialized Notification under the "detach" extra and parses its JSON
 * description. It passes the notification on only when openUrl equals the servant notification
 * URL. handleNotification branches on msType: requests are saved as unread records, relation
 * changes refresh participants, and topic events set the new-topic flag on the session.
 */
package com.valleren.lx.servant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.cache.ParticipantCache;
import com.valleren.lx.servant.cache.UnReadRecordCache;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.http.PushMsgTemplates;
import com.valleren.lx.servant.model.UnReadRecord;
import com.valleren.message.Notification;

import org.json.JSONObject;

/**
 * 接收通知广播, 处理主从模块相关的系统通知
 */
public class NoticeDetechReceiver extends BroadcastReceiver {

    private final static String TAG = NoticeDetechReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("detach")) {
            // A null Notification, malformed JSON or a missing openUrl key throws inside the try
            // and is only logged, so the broadcast is dropped.
            Notification notice = (Notification) intent.getSerializableExtra("detach");
            JSONObject json = null;
            try {
                json = new JSONObject(notice.getJsonDesc());
                if ("lianxi://servant/notification".equals(json.getString("openUrl"))) {
                    handleNotification(notice, json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理接收到的系统通知
     */
    private void handleNotification(Notification notice, JSONObject json) {
        if (json != null) {
            // optLong yields 0 for a missing or non-numeric value instead of throwing.
            long mstype = json.optLong("msType");

            // 过滤真心话大冒险消息类型
            if (mstype == PushMsgTemplates.TruthAndDare.type) {
                // Returns before msId is read or anything is logged.
                return;
            }

            long msid = json.optLong("msId");

            // A missing msId only produces a warning. Processing continues, and any unread record
            // is saved with related ID 0.
            if (msid == 0) {
                LogUtil.warn(TAG, "no msId for notification, mstype:" + mstype);
            }

            LogUtil.debug(TAG, "receive notification, ms type:" + mstype + ", relatedId:" + msid);

            if (mstype == PushMsgTemplates.MsRequest.type /* 主人申请管家 */
                    || mstype == PushMsgTemplates.MasterRequestServant.type /* 主人邀请管家 */
                    || mstype == PushMsgTemplates.RenewalMsRelationRequestByServant.type /* 管家提出续约申请 */
                    || mstype == PushMsgTemplates.RenewalMsRelationRequestByMaster.type /* 主人提出续约申请 */
                    || mstype == PushMsgTemplates.AcceptMsRequest.type /* 管家接受主人申请 */
                    || mstype == PushMsgTemplates.AgreeMasterRequest.type /* 同意主人邀请 */
                    || mstype == PushMsgTemplates.TaskRequestByMaster.type /* 主人布置新管家任务 */
                    || mstype == PushMsgTemplates.TaskRequestByServant.type /* 管家提交新任务请求 */
                    || mstype == PushMsgTemplates.DeclarationExpired.type /* 申请书过期 */
                    ) {
                // Each listed request type becomes an UnReadRecord keyed by type and msId, saved
                // through the UnReadRecordCache processor registered under 40.
                UnReadRecord ur = new UnReadRecord();
                ur.setSubType(mstype);
                ur.setRelatedId(msid);
                ProcessorRegistry.getProcessor(40,
                        UnReadRecordCache.class).save(ur);

                // Accepting a request or agreeing to an invitation changes the relation, so these
                // two types also refresh participant state after the record is saved.
                if (mstype == PushMsgTemplates.AcceptMsRequest.type || mstype == PushMsgTemplates.AgreeMasterRequest.type) {
                    refreshServantState();
                }

            } else if (mstype == PushMsgTemplates.BreakMsRelation.type /* 主人解除主从关系 */
                    ) {
                refreshServantState();
            } else if (mstype == PushMsgTemplates.BreakMsRelationByServant.type /* 管家解除主从关系 */
                    ) {
                refreshServantState();
            } else if (mstype == PushMsgTemplates.PostTopicByServant.type /* 管家发起话题 */
                    || mstype == PushMsgTemplates.PostTopicByMaster.type /* 主人发起话题 */
                    || mstype == PushMsgTemplates.AnswerTopicByServant.type /* 管家回答话题 */
                    || mstype == PushMsgTemplates.AnswerTopicByMaster.type /* 主人回答话题 */
                    || mstype == PushMsgTemplates.CommentTopic.type /* 话题有新的评论 */
                    || mstype == PushMsgTemplates.PostTopicFawnByServant.type /* 管家发起谄媚话题 */
                    ) {
                // 标记有新的话题消息
                ServantSession.getInstance().setNewTopicTaskNotify(true, false);
            }
        }
    }

    /**
     * 应用不在前台时刷新管家状态
     */
    private void refreshServantState() {
        // Does nothing while the app is in the foreground. Otherwise it calls refreshInBackground
        // on the ParticipantCache processor registered under 40.
        if (!ServantUtils.isAppInForeground()) {
            ProcessorRegistry.getProcessor(40,
                    ParticipantCache.class).refreshInBackground();
        }
    }
}
