/*
 * The retry action for the error state: it shows the fragment's loading dialog and repeats the
 * recommendation request.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

class ViewPageRetryClickListener implements View.OnClickListener {
	final ViewPageHandler parentHandler;
	ViewPageRetryClickListener(ViewPageHandler h){
		parentHandler=h;
	}
	@Override
	public void onClick(View v) {
		parentHandler.fragment.loadingDialog.show();
		parentHandler.fragment.loadData();
	}
}
