/*
 * Lets the keyboard's Done action submit the rename dialog: it dismisses the dialog, renames the
 * group to the dialog's input text, then hides the keyboard.
 */
package com.valleren.im;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.view.LXDialog;

class GroupNameEditorActionListener implements TextView.OnEditorActionListener {
	final RenameGroupClickListener outer;
	final LXDialog dialog;
	final EditText editText;

	GroupNameEditorActionListener(RenameGroupClickListener clickListener, LXDialog lxDialog, EditText editText1) {
		outer=clickListener;
		dialog=lxDialog;
		editText=editText1;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			dialog.dismiss();
			outer.activity.renameGroup(dialog.getInputText());
			outer.activity.hideKeyboard(editText);
			result = true;
		}
		// Returning true only for Done marks that action as handled; other actions keep their
		// default behaviour.
		return result;
	}
}
