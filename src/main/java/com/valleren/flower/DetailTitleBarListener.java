/*
 * Maps the gift detail title bar buttons: the first closes the activity, the third opens its
 * filter dialog, and the second does nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class DetailTitleBarListener implements ThreeButtonListener{
	final GiftSendDetailAct activity;
	
	DetailTitleBarListener(GiftSendDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View button) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View button) {
		
	}

	@Override
	public void onButton3Click(View button) {
		activity.showFilterDialog();
	}

}
