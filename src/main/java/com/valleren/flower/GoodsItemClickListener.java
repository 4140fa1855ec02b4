/*
 * Opens the payment page for the tapped gold package, passing its gold amount, price and id as the
 * gold_num, fee and id extras. Taps are ignored while the package list is null or empty.
 */
package com.valleren.flower;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final BuyGoldAct activity;

	GoodsItemClickListener(BuyGoldAct buygoldact) {
		activity = buygoldact;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if (activity.goodsList == null || activity.goodsList.size() <= 0) {
			return;
		} else {
			Intent intent = new Intent(activity.context, PayPageAct.class);
			// The tapped position indexes goodsList directly, so row i must hold goodsList item i.
			intent.putExtra("gold_num", ((Goods) activity.goodsList.get(i)).getGoodsNum());
			intent.putExtra("fee", ((Goods) activity.goodsList.get(i)).getGoodsPrice());
			Log.v("TAG", "fee === " + ((Goods) activity.goodsList.get(i)).getGoodsPrice());

			intent.putExtra("id", ((Goods) activity.goodsList.get(i)).getId());
			activity.context.startActivity(intent);
			return;
		}
	}
}
