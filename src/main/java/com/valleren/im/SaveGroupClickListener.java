/*
 * Forwards each click to the group settings screen, which holds the saved state and flips it; the
 * listener keeps no state of its own.
 */
package com.valleren.im;

import android.view.View;

/**
 * Toggles whether the group is saved.
 */
class SaveGroupClickListener
      implements android.view.View.OnClickListener {
   final IMConverGroupSettingAct activity;

   SaveGroupClickListener(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public void onClick(View v) {
      activity.toggleSaveGroup();
   }
}
