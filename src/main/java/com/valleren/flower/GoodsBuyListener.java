/*
 * Serves as both the adapter's buy-button callback and the list's row-click listener, so both
 * paths end in onItemBuy, which builds the PayPageAct intent.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A rose pack of the rose page, by its buy button or its row, goes to the payment page with its
 * count, price and id.
 */
class GoodsBuyListener implements BuyListener, AdapterView.OnItemClickListener {

	final BuyFlowerAct activity;

	GoodsBuyListener(BuyFlowerAct act) {
		this.activity = act;
	}

	@Override
	public void onItemBuy(int position) {
		// The position is used directly as an index into goodsList, with no offset for header
		// rows.
		Goods goods = activity.goodsList.get(position);
		Intent intent = new Intent(activity.context, PayPageAct.class);
		// These three extra keys are how the pack reaches the payment page, so they must match
		// what PayPageAct reads.
		intent.putExtra("gold_num", goods.getGoodsNum());
		intent.putExtra("fee", goods.getGoodsPrice());
		intent.putExtra("id", goods.getId());
		activity.context.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemBuy(position);
	}
}
