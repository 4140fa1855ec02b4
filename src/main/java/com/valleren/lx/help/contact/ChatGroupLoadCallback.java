/*
 * Parses the chat group list response and caches the groups by id through the IM message helper.
 * It then posts the outcome to the screen's handler: 1003 with the list, 1002 for an empty array,
 * and 1004 on a parse or request error. The handler applies the result, so this callback never
 * touches views.
 */
package com.valleren.lx.help.contact;

import com.valleren.im.ImMessageHelper;
import com.valleren.model.ChatGroup;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatGroupLoadCallback implements RequestListener {

    final ChatGroupContactAct chatGroupAct;

    ChatGroupLoadCallback(ChatGroupContactAct act) {
        chatGroupAct = act;
    }

    @Override
    public void onComplete(String response) {
        ArrayList<ChatGroup> groups;
        try {
            JSONArray jsonObject = new JSONArray(response);
            if (jsonObject != null && jsonObject.length() > 0) {
                groups = new ArrayList<ChatGroup>();
                HashMap<Long, ChatGroup> result = new HashMap<Long, ChatGroup>();
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject json = jsonObject.optJSONObject(i);
                    long imGroupId = json.optLong("id");
                    // Entries without a positive id are left out of both the list and the map. For
                    // example, an element with no id field reads as 0 and is dropped.
                    if (imGroupId > 0) {
                        ChatGroup cg = new ChatGroup(json);
                        // For a repeated id the map keeps the last entry, but the list keeps both.
                        result.put(Long.valueOf(imGroupId), cg);
                        groups.add(cg);
                    }
                }
                ImMessageHelper.saveChatGroups(chatGroupAct.activity, result);
                // If every entry was skipped, an empty list is still posted with 1003.
                chatGroupAct.handler.obtainMessage(1003, groups).sendToTarget();
            } else {
                chatGroupAct.handler.sendEmptyMessage(1002);
            }
        } catch (Exception e) {
            // Any parse failure ends here, including a body that is not an array and an element
            // that is not an object.
            e.printStackTrace();
            chatGroupAct.handler.obtainMessage(1004).sendToTarget();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        chatGroupAct.handler.obtainMessage(1004).sendToTarget();
    }

}
