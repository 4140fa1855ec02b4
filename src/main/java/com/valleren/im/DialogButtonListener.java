/*
 * Handles the two buttons of the nickname dialog on the group settings screen: the first saves the
 * dialog's input as the user's nickname, and both hide the keyboard for the edit field.
 */
package com.valleren.im;

import android.widget.EditText;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class DialogButtonListener
      implements TwoButtonCallback {
   final IMConverGroupSettingAct activity;
   final EditText editText;
   final LXDialog dialog;

   DialogButtonListener(IMConverGroupSettingAct act, EditText editText,
         LXDialog dialog) {
      this.activity = act;
      this.editText = editText;
      this.dialog = dialog;
   }

   @Override
   public void onBtn1Click() {
      activity.saveMyNickName(dialog.getInputText());
      activity.hideKeyboard(editText);
   }

   @Override
   public void onBtn2Click() {
      activity.hideKeyboard(editText);
   }
}
