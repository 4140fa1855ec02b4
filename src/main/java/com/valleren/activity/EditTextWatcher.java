/*
 * After every edit, passes the new text to EditActivity.filterText and then refreshes the
 * remaining-characters label using maxLength.
 */
package com.valleren.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * the listener of textWatcher
 */
class EditTextWatcher implements TextWatcher {
  final EditActivity activity;
  EditTextWatcher(EditActivity activity) {
    this.activity = activity;
  }
  @Override
  public void afterTextChanged(Editable s) {
    String content = s.toString();
    activity.filterText(content, activity.editText);
    // The count is clamped at zero: with maxLength 140 and 150 characters the label shows 0, not
    // -10.
    int hintCount = (activity.maxLength - s.length()) > 0 ? activity.maxLength
            - s.length() : 0;
    activity.remainingView.setText("还可以输入" + (hintCount) + "字");
  }
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
