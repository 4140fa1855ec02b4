/*
 * Only the first button does anything: it closes the grid screen without passing any picked gift
 * back. The other two are empty.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The gift grid's top bar: back.
 */
class SelectGiftTopBarListener implements ThreeButtonListener {
	final SelectGiftAct activity;

	SelectGiftTopBarListener(SelectGiftAct activity) {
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
	}
}
