/*
 * Starts a history sync on the conversation screen when a message is saved or sent. When a message
 * is deleted, it also lowers the load limit by one and turns clicks back on.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageSentReceiver
      extends BroadcastReceiver {
   final IMConverDetailsAct activity;

   MessageSentReceiver(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if ((intent != null) && (
            (intent.getAction()
                   .equals("com.valleren.action.send.im.db")) || (intent
                                                                    .getAction()
                                                                    .equals("com.valleren.action.send.im.net"))
            )) {
         activity.startHistorySync();
      } else if ((intent != null) &&
            (intent.getAction().equals("com.valleren.action.del.im.db"))) {
         // The limit is lowered before syncing, so the reload uses the reduced count.
         activity.decreaseLimit(1);
         activity.startHistorySync();
         activity.suppressClick = false;
      }
   }
}
