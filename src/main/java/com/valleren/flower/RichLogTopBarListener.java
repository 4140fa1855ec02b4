/*
 * Keeps its own typed reference to RichValueLogAct because the filter dialog lives there; the
 * close button comes from CloseTopBarListener.
 */
package com.valleren.flower;

import android.view.View;

/**
 * Button 1 closes the log; button 3, shown as "筛选", opens the filter menu.
 */
class RichLogTopBarListener extends CloseTopBarListener {
	final RichValueLogAct activity;

	RichLogTopBarListener(RichValueLogAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		activity.showFilterDialog();
	}
}
