/*
 * Click listener that starts BuyGoldAct from the gift view's context and passes the current gold
 * balance as an int extra.
 */
package com.valleren.view;

import android.content.Intent;
import android.view.View;

import com.valleren.flower.BuyGoldAct;
import com.valleren.flower.FlowerIntentKeys;

/**
 * The recharge text of the gift panel opens the gold page with the balance it shows.
 */
class BuyGoldClickListener implements View.OnClickListener {
	final SelectGiftView view;

	BuyGoldClickListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.context, BuyGoldAct.class);
		// The cast narrows whatever numeric type getGold returns to int before it is put in the
		// intent.
		intent.putExtra(FlowerIntentKeys.extraGoldKey, (int) view.getGold());
		view.context.startActivity(intent);
	}
}
