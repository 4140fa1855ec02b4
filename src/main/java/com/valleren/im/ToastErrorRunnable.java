/*
 * Shows the toast for a failed group nickname change, posted to the settings screen's handler
 * after a nickname request fails.
 */
package com.valleren.im;

import android.widget.Toast;

class ToastErrorRunnable
      implements Runnable {
   final NicknameUpdateCallback callback;

   ToastErrorRunnable(NicknameUpdateCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      Toast.makeText(callback.activity.context, "群昵称修改失败", Toast.LENGTH_SHORT).show();
   }
}
