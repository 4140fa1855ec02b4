/*
 * Click handler for a picker's step buttons: it cancels pending work and clears focus from the
 * text field, then steps up one for the increment button and down one for any other view.
 */
package com.valleren.view;

import android.view.View;
import com.valleren.lx.help.R;

class PickerIncrementClickListener implements View.OnClickListener {
	final NumberPicker picker;

	PickerIncrementClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		this.picker.clearPending();
		this.picker.editText.clearFocus();
		if (view.getId() == R.id.np__increment) {
			NumberPicker.changeValueByOne(this.picker, true);
		} else {
			NumberPicker.changeValueByOne(this.picker, false);
		}
	}
}
