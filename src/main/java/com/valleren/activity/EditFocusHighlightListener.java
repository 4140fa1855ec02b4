/*
 * Behaves exactly like EditFocusChangeListener: on focus gain it puts the caret at the end and may
 * show the clear button, and on focus loss it hides the button.
 */
package com.valleren.activity;

import android.view.View;

class EditFocusHighlightListener implements View.OnFocusChangeListener {

  final EditActivity activity;

  EditFocusHighlightListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      int length = activity.editText.getText().toString().length();
      activity.editText.setSelection(length);
      // The clear button needs both some text and bit 1 or bit 2 set in options.
      if (length > 0 && ((activity.options & 1) != 0 || (activity.options & 2) != 0)) {
        activity.clearButton.setVisibility(View.VISIBLE);
      }
    } else {
      activity.clearButton.setVisibility(View.GONE);
    }
  }
}
