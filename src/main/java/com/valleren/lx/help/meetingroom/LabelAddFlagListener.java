/*
 * A tap on the add flag opens the activity's add-label dialog; the typed label is added by
 * LabelInputDialogListener.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The add flag of the labels asks for a new label.
 */
final class LabelAddFlagListener implements View.OnClickListener {
	final CustomImLabelAct activity;

	LabelAddFlagListener(CustomImLabelAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddLabelDialog();
	}
}
