/*
 * Opens the detail screen of a chat group once a network request answers with the group's id as
 * text. The listener keeps the room name and room id given at construction. onResponse hands the
 * response to openChatDetail, which builds a view intent for that group, records the current room
 * and then starts the screen.
 */
package com.valleren.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.valleren.im.ImMessageHelper;

final class ChatGroupResponseListener implements Response.Listener {
    final String topName;
    final long roomId;
    final Context context;

    ChatGroupResponseListener(String topName, long roomId, Context context) {
        this.topName = topName;
        this.roomId = roomId;
        this.context = context;
    }

    /**
     * Any failure, such as a null or non-numeric id, is caught and printed, so no screen opens and
     * no room is recorded.
     */
    public void openChatDetail(String groupId) {
        try {
            // Trimming first lets padded text such as " 42\n" still parse to 42.
            long id = Long.parseLong(groupId.trim());
            Intent intent = new Intent("com.valleren.action.view");
            Uri uri = Uri.parse("lianxi://chat_make_friends/detail");
            intent.putExtra("topName", TextUtils.isEmpty(topName) ? ""
                    : topName);
            intent.putExtra("groupId", ImMessageHelper.offsetNegativeId(id));
            intent.putExtra("imGroupId", ImMessageHelper.offsetNegativeId(id));
            intent.setData(uri);
            // The room is recorded as type 3 before the screen starts, and a null or empty name is
            // stored as "".
            CommonHelper.setCurrentRoom(3, roomId,
                    TextUtils.isEmpty(topName) ? "" : topName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(Object o) {
        this.openChatDetail((String) o);
    }
}
