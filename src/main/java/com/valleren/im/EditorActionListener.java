/*
 * Lets the keyboard's done key on the nickname field act like confirming the dialog: it dismisses
 * the dialog, saves the entered nickname and hides the keyboard.
 */
package com.valleren.im;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.view.LXDialog;

class EditorActionListener
      implements TextView.OnEditorActionListener {
   final IMConverGroupSettingAct activity;
   final LXDialog dialog;
   final EditText editText;

   EditorActionListener(IMConverGroupSettingAct act, LXDialog dialog,
         EditText editText) {
      this.activity = act;
      this.dialog = dialog;
      this.editText = editText;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      boolean accepted = false;
      // Returning true consumes the done action; other actions pass through.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         dialog.dismiss();
         // Saving happens before the keyboard is hidden, in the same order as the dialog's confirm
         // button.
         activity.saveMyNickName(dialog.getInputText());
         activity.hideKeyboard(editText);
         accepted = true;
      }
      return accepted;
   }
}
