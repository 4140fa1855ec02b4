package com.valleren.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valleren.lx.help.R;

/**
 * Builds a DecadeAgePickerDialog from a message and up to two buttons.
 */
public class DialogBuilder {

	private final DialogParams params;

	public DialogBuilder(Context context, int style) {
		// context must be an Activity or the cast throws.
		// This changes the theme of the whole activity, not just the dialog.
		((Activity) context).setTheme(R.style.SampleTheme_Light_WrapWidth);
		params = new DialogParams(context, style);
	}

	public DecadeAgePickerDialog create() {
		DecadeAgePickerDialog dialog = new DecadeAgePickerDialog(params.context);
		params.apply(dialog);
		return dialog;
	}

	public DialogBuilder setMessage(CharSequence message) {
		// The message is stored as the dialog title.
		params.title = message;
		return this;
	}

	public DialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
		params.positiveText = text;
		params.positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
		params.negativeText = text;
		params.negativeListener = listener;
		return this;
	}
}
