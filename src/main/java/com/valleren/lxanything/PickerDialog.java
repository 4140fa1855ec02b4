/*
 * A Dialog that holds a type and a callback, both set after construction; until setType and
 * setCallback are called they stay 0 and null.
 */
package com.valleren.lxanything;

import android.app.Dialog;
import android.content.Context;

/**
 * The profile's picker: which of the user's values (type) it is for, and whom it tells the value
 * picked.
 */
class PickerDialog extends Dialog {

	/** Told the value picked. */
	interface Callback {
		void onPicked(String value);
	}

	private int type;
	private Callback callback;

	PickerDialog(Context context) {
		super(context);
	}

	void setType(int type) {
		this.type = type;
	}

	void setCallback(Callback callback) {
		this.callback = callback;
	}
}
