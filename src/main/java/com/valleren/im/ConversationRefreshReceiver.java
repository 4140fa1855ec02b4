/*
 * Reacts to a refresh broadcast by reloading the conversation screen's message list, then passing
 * the intent on for further updates and a history sync.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConversationRefreshReceiver
      extends BroadcastReceiver {
   final IMConverDetailsAct activity;

   ConversationRefreshReceiver(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Nothing happens until the adapter exists, because the new cursor is swapped into it.
      if ((intent != null) && (activity.adapter != null)) {
         activity.onCountdown(1);
         activity.adapter.changeCursor(activity.getMessageCursor());
         activity.handleIntentUpdate(intent);
         activity.startHistorySync();
      }
   }
}
