/*
 * Opens the gold-purchase screen, passing the gift manager's goldCount under
 * FlowerIntentKeys.extraGoldKey. goldCount is the scaled money_a value the rich-info listener set.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class OpenBuyGoldListener implements View.OnClickListener {

	final GiftManagerAct activity;

	OpenBuyGoldListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, BuyGoldAct.class);
		intent.putExtra(FlowerIntentKeys.extraGoldKey, activity.goldCount);
		activity.startActivity(intent);
	}
}
