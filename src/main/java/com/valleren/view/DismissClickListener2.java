package com.valleren.view;

import android.view.View;

/**
 * Default button action. It only dismisses the dialog.
 */
class DismissClickListener2 implements View.OnClickListener {
	final DateWheelDialog dialog;

	DismissClickListener2(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
