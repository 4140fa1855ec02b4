/*
 * Receives result codes from background work on the cloud contact chat screen and applies them on
 * the handler's thread. It first closes the loading dialog, then opens a group chat, reports a
 * failure, or hands a member id list to the activity.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.util.LogUtil;

import java.util.ArrayList;

class ChatToCloudContactHandler extends Handler {

    final ChatToCloudContactAct activity;

    ChatToCloudContactHandler(ChatToCloudContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so every message closes the dialog, including codes no case
        // handles.
        if (this.activity.loadingDialog != null) this.activity.loadingDialog.dismiss();

        switch (msg.what) {
            case 1001: {
                //拿到群的id后跳转到聊天页面
                long id = (Long) msg.obj;
                activity.startGroupChat(id);
                break;
            }
            case 1002: {
                LogUtil.showToast(this.activity.activity13, "发起群聊失败");
                break;
            }
            case 1003: {
                LogUtil.showNetError(this.activity.activity13);
                break;
            }
            case 2: {
                // The cast is unchecked, so a 2 message must carry a list of strings in obj. The
                // null substitution below ensures setMemberIds always receives a list, even an
                // empty one.
                ArrayList<String> memberIds = (ArrayList<String>) msg.obj;
                if(memberIds == null) {
                    // 为 null 时使用空列表
                    memberIds = new ArrayList<>();
                }

                activity.setMemberIds(memberIds);
                break;
            }
            case -1:
                Toast.makeText(this.activity.activity13, "获取成员失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Reached after every case, including the default one.
        super.handleMessage(msg);
    }
}
