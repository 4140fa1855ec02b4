package com.valleren.im;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.ChatGroupManager;

/**
 * The rename is stored locally only after the server accepts it. 1001 then shows the name, and
 * 1002 shows a network error.
 */
class GroupNameUpdateCallback
      implements RequestListener {
   final IMConverGroupSettingAct activity;
   final String groupName;

   GroupNameUpdateCallback(IMConverGroupSettingAct act, String name) {
      this.activity = act;
      this.groupName = name;
   }

   @Override
   public void onComplete(String result) {
      activity.group.setName(groupName);
      ChatGroupManager.getInstance().saveChatGroup(activity.context, activity.group);
      Message msg = new Message();
      msg.what = 1001;
      msg.obj = activity.group;
      activity.handler.sendMessage(msg);
   }

   @Override
   public void onError(LXHTTPException e) {
      activity.handler.sendEmptyMessage(1002);
   }
}
