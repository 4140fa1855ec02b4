/*
 * Runnable that opens the same chat detail screen as OpenChatRoomTask, but marks it with
 * isQueenMeetingRoom set to true. The name, the raw id and the offset IM group id travel as
 * extras, and any failure is only printed.
 */
package com.valleren.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valleren.im.ImMessageHelper;

final class OpenQueenChatRoomTask implements Runnable{
    final String name;
    final long groupId;
    final Context context;

    /**
     * Read only inside run, so it must be set between construction and run; otherwise it stays
     * false.
     */
    boolean isNeedLeaveFirst;

    OpenQueenChatRoomTask(String name, long groupId, Context context) {
        this.name = name;
        this.groupId = groupId;
        this.context = context;
    }
    @Override
    public void run() {
        try {
            Intent intent = new Intent("com.valleren.action.view");
            Uri uri = Uri.parse("lianxi://chat_7p7/detail");
            intent.putExtra("name", TextUtils.isEmpty(name) ? "" : name);
            intent.putExtra("id", groupId);
            intent.putExtra("isQueenMeetingRoom", true);
            intent.putExtra("memberCount", 0);
            intent.putExtra("isChasingInto", true);
            // 是不是需要离开群聊
            intent.putExtra("isNeedLeaveFirst", isNeedLeaveFirst);
            intent.putExtra("imGroupId", ImMessageHelper.offsetNegativeId(groupId));
            // Needed so the screen can start when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception t) {
            t.printStackTrace();
        }
    }
}
