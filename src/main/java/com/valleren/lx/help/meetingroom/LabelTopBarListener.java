/*
 * Top bar of the label screen: the first button finishes it as it is, the second does nothing, the
 * third hands over to confirmSelection.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The labels' top bar: back, and confirm returns the labels picked.
 */
final class LabelTopBarListener implements ThreeButtonListener {
	final CustomImLabelAct activity;

	LabelTopBarListener(CustomImLabelAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		activity.confirmSelection();
	}
}
