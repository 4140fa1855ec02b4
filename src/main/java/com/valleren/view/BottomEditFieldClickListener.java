/*
 * Click listener bound to one EditText. It opens the bottom edit widget and passes that field, so
 * each bound field opens the widget on itself.
 */
package com.valleren.view;

import android.view.View;
import android.widget.EditText;

/**
 * A field bound to the bottom editor opens it.
 */
class BottomEditFieldClickListener implements View.OnClickListener {
	final LXBottomEditWidget widget;
	final EditText field;

	BottomEditFieldClickListener(LXBottomEditWidget widget, EditText field) {
		this.widget = widget;
		this.field = field;
	}

	@Override
	public void onClick(View v) {
		widget.show(field);
	}
}
