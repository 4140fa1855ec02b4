/*
 * Timer task that forces the soft keyboard open for the given view through the settings screen's
 * input method manager. It both requests input on the view and toggles forced input.
 */
package com.valleren.im;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask
      extends TimerTask {
   final IMConverGroupSettingAct activity;
   final View view;

   ShowKeyboardTask(IMConverGroupSettingAct act, View view) {
      this.activity = act;
      this.view = view;
   }

   @Override
   public void run() {
      activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
      activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
   }
}
