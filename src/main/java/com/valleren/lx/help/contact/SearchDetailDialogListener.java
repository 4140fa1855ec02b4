/*
 * Handles the search detail screen's three-button listener: button one closes FriendSearchDetail,
 * and the other two buttons do nothing.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SearchDetailDialogListener implements ThreeButtonListener {
	final FriendSearchDetail detailAct;

	SearchDetailDialogListener(FriendSearchDetail detail) {
		this.detailAct = detail;
	}

	@Override
	public void onButton1Click(View v) {
		detailAct.finish();
	}

	@Override
	public void onButton2Click(View v) {

	}

	@Override
	public void onButton3Click(View v) {

	}
}
