/*
 * Click handler for the fragment's own-activities entry. It launches PlotMyActivityAct from the
 * fragment's activity field, which must be set before the click arrives.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of the user's own activities.
 */
class ActivityClickListener implements View.OnClickListener {
	final PlotMySelfFrag fragment;

	ActivityClickListener(PlotMySelfFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.startActivity(new Intent(fragment.activity, PlotMyActivityAct.class));
	}
}
