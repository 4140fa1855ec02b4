/*
 * Adds a typed label to the label screen: it builds the full label list, inserts the label before
 * the add flag, marks it picked and pushes both lists back to the layout.
 */
package com.valleren.lx.help.meetingroom;

import android.widget.EditText;

import com.valleren.view.CustomLabelLayout;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The label typed joins the labels (before the add flag), picked.
 */
final class LabelInputDialogListener implements TwoButtonCallback {
	final CustomImLabelAct activity;
	final EditText editText;
	final LXDialog dialog;

	LabelInputDialogListener(CustomImLabelAct activity, EditText editText, LXDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onBtn1Click() {
		String label = editText.getText().toString().trim();
		// Blank or whitespace-only input is ignored, as trim leaves it empty.
		if (label.length() == 0) {
			return;
		}
		// Without earlier labels the list starts from a copy of DEFAULT_LABELS; both branches
		// copy, so neither the defaults nor initData change until the new list is stored.
		ArrayList<String> labels = activity.initData == null || activity.initData.isEmpty()
				? new ArrayList<String>(Arrays.asList(CustomImLabelAct.DEFAULT_LABELS)) : new ArrayList<String>(activity.initData);
		// A label already present is dropped, so the layout never lists it twice.
		if (labels.contains(label)) {
			return;
		}
		int addFlag = labels.indexOf(CustomLabelLayout.ADD_FLAG);
		// Example: labels [a, b, ADD_FLAG] give index 2 and become [a, b, x, ADD_FLAG]; with no
		// flag the label goes last.
		labels.add(addFlag < 0 ? labels.size() : addFlag, label);
		ArrayList<String> selected = activity.labelLayout.getCurrentSelection();
		selected.add(label);
		// initData now holds the labels, so the next label starts from this list rather than the
		// defaults.
		activity.initData = labels;
		activity.labelLayout.setLabels(labels.toArray(new String[0]));
		activity.labelLayout.setSelectedBodies(selected.toArray(new String[0]));
	}

	@Override
	public void onBtn2Click() {
	}
}
