/*
 * Handles the reply to a nickname change: success starts a background thread that applies and
 * saves the nickname, and an error posts a failure toast through the settings screen's handler.
 */
package com.valleren.im;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class NicknameUpdateCallback
      implements RequestListener {
   final IMConverGroupSettingAct activity;
   final String nickname;

   NicknameUpdateCallback(IMConverGroupSettingAct act, String nickname) {
      this.activity = act;
      this.nickname = nickname;
   }

   @Override
   public void onComplete(String result) {
      new NicknameUpdateThread(this).start();
   }

   @Override
   public void onError(LXHTTPException e) {
      activity.handler.post(new ToastErrorRunnable(this));
   }
}
