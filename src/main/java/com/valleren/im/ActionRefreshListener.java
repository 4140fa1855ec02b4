/*
 * Adapts a no-argument view callback so that each action asks the conversation screen to refresh
 * its realtime state.
 */
package com.valleren.im;

import com.valleren.view.VoidCallback;

class ActionRefreshListener
      implements VoidCallback {
   final IMConverDetailsAct activity;

   ActionRefreshListener(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onAction() {
      activity.refreshRealtimeState();
   }
}
