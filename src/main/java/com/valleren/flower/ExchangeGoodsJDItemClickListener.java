/*
 * Moves the selection to the tapped card through selectGoods and then asks the adapter to redraw,
 * so the selection mark follows the tap.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a card selects it and shows its price.
 */
class ExchangeGoodsJDItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeGoodsJDAct activity;

	ExchangeGoodsJDItemClickListener(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectGoods(position);
		activity.cardAdapter.notifyDataSetChanged();
	}
}
