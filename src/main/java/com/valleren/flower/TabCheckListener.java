/*
 * On a radio tab change it turns load-more off at once, then posts a TabSwitchTask to the
 * activity's handler to run 300 ms later.
 */
package com.valleren.flower;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

class TabCheckListener implements OnRadioSelectedListener {
	final GiftRecordListAct activity;
	TabCheckListener(GiftRecordListAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int checkedId) {
		activity.listView.disableLoadMore();
		activity.handler.postDelayed(new TabSwitchTask(this,checkedId), 300);
	}

}
