package com.valleren.im;

import android.view.View;

/**
 * Toggles whether the group is saved.
 */
class SettingClickListener
      implements android.view.View.OnClickListener {
   final IMConverGroupSettingAct activity;

   SettingClickListener(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public void onClick(View v) {
      activity.toggleSaveGroup();
   }
}
