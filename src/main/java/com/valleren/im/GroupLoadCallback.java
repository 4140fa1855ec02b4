package com.valleren.im;

import com.valleren.model.ChatGroup;
import com.valleren.util.ChatGroupListener;

/**
 * Replaces the cached group with a freshly loaded one and refreshes the title.
 */
class GroupLoadCallback
      implements ChatGroupListener {
   final IMConverDetailsAct activity;

   GroupLoadCallback(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onGroupLoaded(long groupId, ChatGroup group,
         long accountId) {
      // Only replaces a group that is already set, so a screen without a group never gets one
      // here.
      if (activity.chatGroup != null) {
         activity.chatGroup = group;
         activity.refreshGroupTitle();
      }
   }
}
