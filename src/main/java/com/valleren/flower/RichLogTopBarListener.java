package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 closes the log; button 3, shown as "筛选", opens the filter menu.
 */
class RichLogTopBarListener implements ThreeButtonListener {
	final RichValueLogAct activity;

	RichLogTopBarListener(RichValueLogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		activity.showFilterDialog();
	}
}
