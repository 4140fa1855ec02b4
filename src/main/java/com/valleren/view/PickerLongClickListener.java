/*
 * Long-press handler for the step buttons: after clearing pending work and text focus, it starts
 * changeValueByOneDelayed with no delay, up for the increment button and down otherwise. It
 * returns true to consume the long press.
 */
package com.valleren.view;

import android.view.View;
import com.valleren.lx.help.R;

class PickerLongClickListener implements View.OnLongClickListener {
	final NumberPicker picker;

	PickerLongClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public boolean onLongClick(View view) {
		this.picker.clearPending();
		this.picker.editText.clearFocus();
		if (view.getId() == R.id.np__increment) {
			NumberPicker.changeValueByOneDelayed(this.picker, true, 0L);
		} else {
			NumberPicker.changeValueByOneDelayed(this.picker, false, 0L);
		}
		return true;
	}
}
