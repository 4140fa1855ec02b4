/*
 * Button callback for the rename dialog: the first button renames the group to the dialog's input
 * text, and both buttons hide the keyboard for the edit text.
 */
package com.valleren.im;

import android.widget.EditText;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class RenameDialogListener implements TwoButtonCallback {
	final RenameGroupClickListener outer;
	final EditText editText;
	final LXDialog dialog;

	RenameDialogListener(RenameGroupClickListener clickListener, EditText editText1, LXDialog lxDialog) {
		outer=clickListener;
		editText=editText1;
		dialog=lxDialog;
	}

	@Override
	public void onBtn1Click() {
		outer.activity.renameGroup(dialog.getInputText());
		outer.activity.hideKeyboard(editText);
	}

	@Override
	public void onBtn2Click() {
		outer.activity.hideKeyboard(editText);
	}
}
