/*
 * Click handler for EditActivity's clear button: it empties both text fields, hides the button,
 * resets the hint to getHint(0) and hides the hint panel.
 */
package com.valleren.activity;

import android.view.View;

class EditClearClickListener implements View.OnClickListener {
  final EditActivity activity;
  EditClearClickListener(EditActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.editText.setText("");
    activity.extraTextView.setText("");
    activity.clearButton.setVisibility(View.INVISIBLE);
    activity.hintView.setText(activity.getHint(0));
    activity.hintPanel.setVisibility(View.GONE);
  }
}
