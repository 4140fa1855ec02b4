/*
 * Turns integer what codes into UI actions on the activity, including those posted by the exit,
 * join, location and vote callbacks. Codes 10001, 10002, 10016, 50005, 50006 and 10021 end with
 * finish. The rest show a toast or change the screen and keep it open. A code with no case does
 * nothing beyond the dialog step.
 */
package com.valleren.lx.help.chatroom;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.im.ImMessageHelper;
import com.valleren.lx.help.R;
import com.valleren.util.LogUtil;

/** Main UI Handler for ChatRoomIMConverDetailsAct. */
class ChatRoomHandler extends Handler {
    final ChatRoomIMConverDetailsAct activity;

    ChatRoomHandler(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so a showing loading dialog closes for every message,
        // including unlisted codes.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
        case 10001:
            // 10001 follows a successful exit. Unlike 10002, it also shows a toast and broadcasts
            // the list update before deleting group files.
            Intent updateIntent = new Intent("action.update.chatroom.list");
            Toast.makeText(activity.context, "退出成功！", Toast.LENGTH_SHORT).show();
            activity.context.sendBroadcast(updateIntent);
            ImMessageHelper.deleteGroupFiles(activity.imGroupId);
            activity.finish();
            break;

        case 50006:
            LogUtil.showToast(activity.context, "该房间人数已满，请稍后进入！");
            activity.finish();
            break;

        case 10010:
            Toast.makeText(activity.context, "加入成功！", Toast.LENGTH_SHORT).show();
            // 10010 follows a successful enter request, and chatRoom must be non-null here. The
            // steps run in this order: save as last room, hide the bottom bar, set showKick, send
            // the join message, start the idle timer, fade in the welcome page.
            ChatRoomApi.saveLastChatRoom(activity.context, activity.roomId, activity.chatRoom.getRoomName());
            activity.hideBottom();
            activity.showKick = true;
            activity.sendJoinMessage();
            ChatRoomIdleTimer.start(activity);
            activity.fadeInWelcomePage();
            break;

        case 10016:
            // chasingInto only picks the toast text; both branches broadcast the list update and
            // finish.
            if (activity.chasingInto) {
                Toast.makeText(activity.context, "聊天室已过期或已被删除", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.context, "房间不存在,请重新选择...", Toast.LENGTH_SHORT).show();
            }
            activity.context.sendBroadcast(new Intent("action.update.chatroom.list"));
            activity.finish();
            break;

        case 10002:
            ImMessageHelper.deleteGroupFiles(activity.imGroupId);
            activity.finish();
            break;

        case 50005:
            LogUtil.showToast(activity.context, "您不是该会客厅的女王");
            activity.finish();
            break;

        case 10011:
            Toast.makeText(activity.context, "投票失败", Toast.LENGTH_SHORT).show();
            break;

        case 10012:
            Toast.makeText(activity.context, "投票成功", Toast.LENGTH_SHORT).show();
            break;

        case 50003:
            activity.setupRoomTopBar();
            break;

        case 50004:
            activity.reportLocation();
            break;

        case 10015:
            activity.showLowBalanceDialog();
            break;

        case 10017:
            activity.showBottom();
            break;

        case 10018:
            // 10018 is posted from the onError paths of the join, location and vote callbacks.
            Toast.makeText(activity.context, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            break;

        case 10021:
            // Queen meeting rooms get a fixed text; other rooms build it from defaultTitle.
            if (activity.queenMeetingRoom) {
                LogUtil.showToast(activity.context, "您刚被踢出，暂时不能加入房间");
            } else {
                LogUtil.showToast(activity.context, "您刚刚已被踢出该" + activity.defaultTitle + "...");
            }
            activity.finish();
            break;
        }
    }
}
