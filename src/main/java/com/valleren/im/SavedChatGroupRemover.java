/*
 * Background thread that drops one group from the saved chat group file of the current account and
 * asks for that group's chat history to be deleted. It does nothing if the file yields no map or
 * the map has no entry for the group id.
 */
package com.valleren.im;

import android.content.Context;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.ChatGroup;
import com.valleren.util.ChatGroupManager;

import java.util.HashMap;

final class SavedChatGroupRemover extends Thread {
    final Context context;
    final long groupId;

    SavedChatGroupRemover(Context context, long groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void run() {

        // The file is read inside run, so the loading happens on this thread rather than on the
        // caller's.
        HashMap<Long, ChatGroup> map = ChatGroupManager.getInstance().loadChatGroupMapFile(this.context, LXApplication.getInstance().getAccountId(), "saved_chat_group.tx");

        if (map != null && !map.isEmpty() && map.get(this.groupId) != null) {
            ChatGroup group = map.get(this.groupId);
            // Passes false with the loaded map, then requests deletion of the history by the
            // group's own id, with a null listener.
            GroupApi.updateSavedChatGroup(this.context, false, group, map);
            GroupApi.requestDeleteGroupHistory(this.context, group.getId(), null);
            Log.v("", "Delete saved group...");
        }
    }
}
