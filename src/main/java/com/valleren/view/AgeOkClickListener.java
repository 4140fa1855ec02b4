/*
 * Click handler that forwards each click to its dialog's confirmSelection, which reports the
 * ordered range.
 */
package com.valleren.view;

import android.view.View;

class AgeOkClickListener implements View.OnClickListener {
	final AgePickerDialog dialog;

	AgeOkClickListener(AgePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.confirmSelection();
	}
}
