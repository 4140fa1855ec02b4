/*
 * Touch handler for the group settings screen that leaves member delete mode when a touch ends.
 */
package com.valleren.im;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchListener
      implements View.OnTouchListener {
   final IMConverGroupSettingAct activity;

   TitleTouchListener(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // a touch-up leaves member delete mode
      if ((activity.deleteMode) && (event.getAction() == MotionEvent.ACTION_UP)) {
         activity.deleteMode = false;
         activity.adapter.notifyDataSetChanged();
         // The touch is consumed only while leaving delete mode; otherwise the view handles it
         // normally.
         return true;
      }
      return false;
   }
}
