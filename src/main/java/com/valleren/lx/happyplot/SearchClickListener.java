/*
 * Top-bar click handler that starts PlotSearchAct from the fragment's host activity, using an
 * intent that carries no extras.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

import com.valleren.view.TopBarClickCallback;

class SearchClickListener implements TopBarClickCallback {
	
	final PlotActivityFragment fragment;
	
	SearchClickListener(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent(fragment.activity, PlotSearchAct.class);
		fragment.activity.startActivity(intent);
	}
}
