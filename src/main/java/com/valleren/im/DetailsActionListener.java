package com.valleren.im;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Top-bar handler for the conversation screen: button 1 closes it, button 2 does nothing, button 3
 * opens group settings.
 */
class DetailsActionListener
      implements ThreeButtonListener {
   final IMConverDetailsAct activity;

   DetailsActionListener(IMConverDetailsAct act) {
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
      // Edit mode is left before navigating, so the list is not still in selection state on
      // return.
      if (activity.adapter.isEditMode()) {
         activity.refreshAfterClear(true);
      }
      Intent intent = new Intent();
      intent.setClass(activity.context,
            IMConverGroupSettingAct.class);
      intent.putExtra("officeId",
            activity.officeId);
      // The same target id goes out under a different extra key, depending on whether this is a
      // group chat or a one-to-one chat.
      if (activity.isGroupChat()) {
         intent.putExtra("imGroupId",
               activity.getTargetAccountId());
      } else {
         intent.putExtra("toAccountId",
               activity.getTargetAccountId());
      }
      activity.startActivity(intent);
   }
}
