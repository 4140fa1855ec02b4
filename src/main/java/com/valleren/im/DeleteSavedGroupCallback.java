/*
 * Handles the server reply to removing a group from the saved list: a positive numeric reply
 * updates local saved-group state, and a network error posts 1009 to the settings handler.
 */
package com.valleren.im;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class DeleteSavedGroupCallback
      implements RequestListener {
   final IMConverGroupSettingAct activity;

   DeleteSavedGroupCallback(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public void onComplete(String result) {
      try {
         // A reply that is not an integer throws and is swallowed, and codes of zero or less
         // change nothing.
         int code = Integer.valueOf(result).intValue();
         if (code > 0) {
            if (activity.group != null) {
               ImMessageHelper.updateSavedChatGroup(activity.context, false, activity.group, activity.savedGroups);
            }
         }
      } catch (Exception e) {
      }
   }

   @Override
   public void onError(LXHTTPException e) {
      Log.v("TAG", "删除保存的群聊数据网路错误!!");
      activity.handler.sendEmptyMessage(1009);
   }
}
