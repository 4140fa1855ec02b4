/*
 * Applies a saved nickname off the handler's thread: it posts the view update to the handler, then
 * changes the current account's nickname in the group and saves the group.
 */
package com.valleren.im;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.ChatGroupManager;

class NicknameUpdateThread
      extends Thread {
   final NicknameUpdateCallback callback;

   NicknameUpdateThread(NicknameUpdateCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      callback.activity.handler.post(new NicknameViewRunnable(this));
      callback.activity.group.changePersonNickName(
            LXApplication.getInstance().getAccountId(), callback.nickname);
      ChatGroupManager.getInstance().saveChatGroup(callback.activity.context, callback.activity.group);
   }
}
