/*
 * Runs on the handler's thread to show the new nickname in the settings field, and redraws the
 * member grid when it exists.
 */
package com.valleren.im;

class NicknameViewRunnable
      implements Runnable {
   final NicknameUpdateThread task;

   NicknameViewRunnable(NicknameUpdateThread task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.callback.activity.myNickNameText.setText(task.callback.nickname);
      if (task.callback.activity.adapter != null) {
         task.callback.activity.adapter.notifyDataSetChanged();
      }
   }
}
