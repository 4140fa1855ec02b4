/*
 * Top bar handler for the group settings screen: only the first button does anything, closing the
 * screen, and the other two do nothing.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SettingButtonListener
      implements ThreeButtonListener {
   final IMConverGroupSettingAct activity;

   SettingButtonListener(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public void onButton1Click(View v) {
      activity.finish();
   }

   @Override
   public void onButton2Click(View v) {
   }

   @Override
   public void onButton3Click(View v) {
   }
}
