/*
 * Handles the recommend screen's three-button listener: the first button closes FriendRecommend,
 * and the second and third buttons do nothing.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class RecommendDialogListener implements ThreeButtonListener {

	final FriendRecommend recommendAct;

	RecommendDialogListener(FriendRecommend recommend) {
		this.recommendAct = recommend;
	}

	@Override
	public void onButton1Click(View v) {
		recommendAct.finish();
	}

	@Override
	public void onButton2Click(View v) {

	}

	@Override
	public void onButton3Click(View v) {

	}
}
