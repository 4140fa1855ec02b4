/*
 * Handles the server reply to saving a group: a positive numeric code records the group as saved
 * locally, creating the saved-groups map when it is missing. A network error posts 1009 to the
 * settings handler.
 */
package com.valleren.im;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.HashMap;

class SaveGroupCallback
      implements RequestListener {
   final IMConverGroupSettingAct activity;

   SaveGroupCallback(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public void onComplete(String result) {
      try {
         // A non-numeric reply throws and is only logged. Codes of zero or less change nothing.
         int code = Integer.valueOf(result).intValue();
         if (code > 0) {
            if (activity.group != null) {
               if (activity.savedGroups == null) {
                  activity.savedGroups = new HashMap<>();
               }
               ImMessageHelper.updateSavedChatGroup(activity.context, true, activity.group, activity.savedGroups);
            }
         }
      } catch (Exception e) {
         Log.v("TAG", "保存群聊到services失败");
      }
   }

   @Override
   public void onError(LXHTTPException e) {
      Log.v("TAG", "保存群聊的时候网络错误=====" + activity.imGroupId);
      activity.handler.sendEmptyMessage(1009);
   }
}
