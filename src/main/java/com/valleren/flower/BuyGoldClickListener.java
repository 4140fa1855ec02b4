/*
 * Starts BuyGoldAct from the rose activity's context, passing activity.sentFlowers under
 * FlowerIntentKeys.extraGoldKey; the value is read at click time.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

/**
 * The buy-gold button of the rose page opens the gold page with the gold count it shows.
 */
class BuyGoldClickListener implements View.OnClickListener {

	final BuyFlowerAct activity;

	BuyGoldClickListener(BuyFlowerAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, BuyGoldAct.class);
		intent.putExtra(FlowerIntentKeys.extraGoldKey, activity.sentFlowers);
		activity.startActivity(intent);
	}
}
