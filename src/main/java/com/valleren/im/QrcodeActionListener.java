/*
 * Handles the top bar of the group QR code screen: the first button closes it, the second does
 * nothing, and the third opens a bottom menu built from the screen's function items.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ThreeButtonListener;

class QrcodeActionListener
      implements ThreeButtonListener {
   final IMConverGroupQrcodeAct activity;

   QrcodeActionListener(IMConverGroupQrcodeAct act) {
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
      new BottomMenuDialog(activity.context, activity.funItems).show();
   }
}
