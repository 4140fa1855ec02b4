/*
 * Opens an LXDialog with an input field prefilled with the current column name. Button 1 trims the
 * input and passes it to the fragment's updateStateName; button 2 does nothing in this callback.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

/**
 * The column's name opens a dialog to rename it.
 */
class SpecialColumnNameClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	SpecialColumnNameClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Declared final so the anonymous callback can read the input from this same dialog.
		final LXDialog dialog = new LXDialog(owner.getActivity(), "修改专栏名称", null, LXDialog.MODE.NORMAL);
		dialog.setInputText(owner.specialColumnName.getText().toString());
		dialog.setButtonListener(new TwoButtonCallback() {
			@Override
			public void onBtn1Click() {
				// The text is trimmed before sending, so "  News " is sent as "News".
				owner.updateStateName(dialog.getInputEditView().getText().toString().trim());
			}

			@Override
			public void onBtn2Click() {
			}
		});
		dialog.show();
	}
}
