/*
 * Click listener for the bottom editor's OK button. It calls the widget's confirm, where the typed
 * value is handled.
 */
package com.valleren.view;

import android.view.View;

/**
 * The bottom editor's OK hands the number on.
 */
class BottomEditOkClickListener implements View.OnClickListener {
	final LXBottomEditWidget widget;

	BottomEditOkClickListener(LXBottomEditWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		widget.confirm();
	}
}
