package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a gold package opens the pay page for it, as its buy button does.
 */
class GoldItemClickListener implements AdapterView.OnItemClickListener {
	final BuyGoldAct activity;

	GoldItemClickListener(BuyGoldAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Goods goods = activity.goodsList.get(position);
		Intent intent = new Intent(activity.context, PayPageAct.class);
		intent.putExtra("gold_num", goods.getGoodsNum());
		intent.putExtra("fee", goods.getGoodsPrice());
		intent.putExtra("id", goods.getId());
		activity.startActivity(intent);
	}
}
