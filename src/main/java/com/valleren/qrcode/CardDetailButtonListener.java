/*
 * Routes the three header buttons of the card detail screen. The first button finishes the
 * activity, the second does nothing, and the third opens a bottom menu from the activity's menu
 * items.
 */
package com.valleren.qrcode;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ThreeButtonListener;

class CardDetailButtonListener implements ThreeButtonListener {
	final CardDetailActivity cardDetailActivity;
	CardDetailButtonListener(CardDetailActivity activity) {
		this.cardDetailActivity = activity;
	}

	public void onButton1Click(View view) {
		this.cardDetailActivity.finish();
	}

	public void onButton2Click(View view) {
	}

	public void onButton3Click(View view) {
		new BottomMenuDialog(this.cardDetailActivity.context, this.cardDetailActivity.menuItems).show();
	}
}
