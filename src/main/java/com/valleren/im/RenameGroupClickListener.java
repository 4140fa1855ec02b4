/*
 * Opens a rename dialog prefilled with the group's current name, and wires both the keyboard's
 * Done key and the dialog buttons to the rename.
 */
package com.valleren.im;

import android.view.View;
import android.widget.EditText;

import com.valleren.view.LXDialog;

class RenameGroupClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	RenameGroupClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		final LXDialog dialog = new LXDialog(activity.context, "群名字", "");
		final EditText editText = dialog.getEditText();
		dialog.getInputView().setOnEditorActionListener(new GroupNameEditorActionListener(this, dialog, editText));
		dialog.setInputText(activity.group.getName());
		dialog.setButtonCallback(new RenameDialogListener(this, editText, dialog));
		dialog.show();

		// Focus is requested after the dialog is shown, and the activity then opens the keyboard
		// for the field after a delay.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.showKeyboardDelayed(editText);
	}
}
