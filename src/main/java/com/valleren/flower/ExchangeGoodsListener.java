/*
 * On click, opens the goods-exchange screen from the gift-manager activity with no extras and no
 * result expected.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class ExchangeGoodsListener implements View.OnClickListener {
	final GiftManagerAct activity;

	ExchangeGoodsListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				ExchangeGoodsAct.class);
		activity.startActivity(intent);

	}

}
