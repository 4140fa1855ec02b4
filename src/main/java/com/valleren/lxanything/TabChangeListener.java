/*
 * Switches the rows of the details screen between tabs by giving its adapter either the person's
 * posts or nothing.
 */
package com.valleren.lxanything;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * The details' tabs: the identity (0) shows no rows, the posts (1) show the person's posts.
 */
class TabChangeListener implements OnRadioSelectedListener {
	final AnythingDetailsAct activity;

	TabChangeListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int tab) {
		// Every tab index other than 1 passes null, not only 0, and the posts list is handed over
		// as it is.
		activity.adapter.setData(activity.context, tab == 1 ? activity.deedsList : null);
		activity.adapter.notifyDataSetChanged();
	}
}
