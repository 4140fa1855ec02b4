/*
 * Handles the buy button of one goods row. It first tells the adapter's listener which position
 * was tapped, then, for pay type 1 only, opens the payment page with the goods count, price and
 * id.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class BuyClickListener implements View.OnClickListener {

	BuyClickListener(GoldGoodsAdapter adapter, int position, Goods good) {
		this.adapter = adapter;
		this.position = position;
		goods = good;
	}

	public void onClick(View v) {
		if (adapter.buyListener != null) {
			adapter.buyListener.onItemBuy(position);
		}

		if (adapter.payType != 2 && adapter.payType == 1) {
			Intent intent = new Intent(adapter.context, PayPageAct.class);
			intent.putExtra("gold_num", goods.getGoodsNum());
			intent.putExtra("fee", goods.getGoodsPrice());
			intent.putExtra("id", goods.getId());
			adapter.context.startActivity(intent);
		}
	}

	final Goods goods;
	final int position;
	final GoldGoodsAdapter adapter;
}
