/*
 * Callback given a RadioGroup and the id of its checked button.
 */
package com.valleren.view;

import android.widget.RadioGroup;

public interface OnRadioSelectedListener {
  void onRadioSelected(RadioGroup group, int checkedId);
}
