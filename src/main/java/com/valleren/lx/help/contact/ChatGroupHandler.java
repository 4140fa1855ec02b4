/*
 * Applies chat group load results to the list screen. It stores the group list on the screen,
 * creates or refreshes the list adapter, and hides the loading indicator in each handled case. The
 * load callback posts 1003 with a parsed list, 1002 when the server array is empty and 1004 on
 * failure.
 */
package com.valleren.lx.help.contact;

import android.os.Handler;
import android.os.Message;

import com.valleren.model.ChatGroup;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

class ChatGroupHandler extends Handler {

    final ChatGroupContactAct chatGroupAct;

    ChatGroupHandler(ChatGroupContactAct act) {
        chatGroupAct = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // This case always builds a new adapter, while 1003 reuses an existing one.
                chatGroupAct.groups = (ArrayList<ChatGroup>) msg.obj;
                chatGroupAct.adapter = new ChatGroupListAdapter(chatGroupAct);
                chatGroupAct.listView.setAdapter(chatGroupAct.adapter);
                CommonHelper.showLoading(chatGroupAct.emptyView, false);
                break;
            case 1002:
                CommonHelper.showLoading(chatGroupAct.emptyView, false);
                break;
            case 1003:
                ArrayList<ChatGroup> result = (ArrayList<ChatGroup>) msg.obj;
                // A null list keeps the previously shown groups but still hides the loading
                // indicator.
                if (result != null) {
                    chatGroupAct.groups = result;
                    // The adapter reads groups from the screen field, so once the field is
                    // reassigned an existing adapter only needs a change notification.
                    if (chatGroupAct.adapter == null) {
                        chatGroupAct.adapter = new ChatGroupListAdapter(chatGroupAct);
                        chatGroupAct.listView.setAdapter(chatGroupAct.adapter);
                    } else {
                        chatGroupAct.adapter.notifyDataSetChanged();
                    }
                }
                CommonHelper.showLoading(chatGroupAct.emptyView, false);
                break;
            case 1004:
                CommonHelper.showLoading(chatGroupAct.emptyView, false);
                // Besides hiding the loading indicator, failure calls the shared network error
                // helper with the screen's activity.
                LogUtil.showNetError(chatGroupAct.activity);
                break;
        }
        super.handleMessage(msg);
    }
}
