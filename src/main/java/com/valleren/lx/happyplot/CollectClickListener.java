/*
 * Click handler on the fragment's collections entry; it starts PlotMyCollectAct from the host
 * activity and puts nothing in the intent.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of the user's collected activities.
 */
class CollectClickListener implements View.OnClickListener {
	final PlotMySelfFrag fragment;

	CollectClickListener(PlotMySelfFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.startActivity(new Intent(fragment.activity, PlotMyCollectAct.class));
	}
}
