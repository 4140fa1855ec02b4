/*
 * Maps EditActivity's three top-bar buttons to actions: the first hides the soft keyboard and
 * closes the screen, the second does nothing, and the third calls activity.save().
 */
package com.valleren.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valleren.view.ThreeButtonListener;

/**
 * the listener of button
 */
class EditButtonListener implements ThreeButtonListener {
  final EditActivity activity;
  EditButtonListener(EditActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onButton1Click(View v) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden through the edit field's window token, and this happens before
    // finish() is called.
    imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0); // 隐藏键盘

    activity.finish();
  }
  @Override
  public void onButton2Click(View v) {
  }
  @Override
  public void onButton3Click(View v) {
    activity.save();
  }
}
