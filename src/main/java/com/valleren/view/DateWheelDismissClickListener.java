/*
 * Click listener holding one DateWheelDialog; every click, from any view, calls that dialog's
 * dismiss.
 */
package com.valleren.view;

import android.view.View;

/**
 * Default button action. It only dismisses the dialog.
 */
class DateWheelDismissClickListener implements View.OnClickListener {
	final DateWheelDialog dialog;

	DateWheelDismissClickListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
