package com.valleren.flower;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gold shop with the balance this screen shows.
 */
class BuyGoldClickListener implements View.OnClickListener {
	final BuyFlowerAct activity;

	BuyGoldClickListener(BuyFlowerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, BuyGoldAct.class);
		intent.putExtra(FlowerIntentKeys.extraGoldKey, activity.sentFlowers);
		activity.startActivity(intent);
	}
}
