/*
 * TimerTask that asks the input method service to show the soft keyboard for the given EditText;
 * as a TimerTask it runs on its Timer's thread.
 */
package com.valleren.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * 显示软键盘
 */
class ShowKeyboardTask extends TimerTask {

  final EditText editText;

  final EditActivity activity;

  ShowKeyboardTask(EditActivity activity,EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public void run() {
    ((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
  }
}
