/*
 * Reacts to the background-upload result broadcast: it records whether the background was set,
 * applies the chat background only on success, and redraws the message list either way.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SuccessBroadcastReceiver
      extends BroadcastReceiver {
   final IMConverDetailsAct activity;

   SuccessBroadcastReceiver(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onReceive(Context context, Intent intent){
      if (intent != null) {
         activity.backgroundSet =
               intent.getBooleanExtra("success", false);
         if (activity.backgroundSet) {
            activity.applyChatBackground();
         }
         activity.adapter.notifyDataSetChanged();
      }
   }
}
