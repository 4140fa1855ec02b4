/*
 * Gates the exchange button on the JD screen. A selection and canExchange must both hold, checked
 * in that order, before the loading dialog opens and the addresses are requested.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

/**
 * Exchanges the chosen cards when the pool covers them: the addresses are loaded first, and the
 * handler goes on to the address screens.
 */
class ExchangeGoodsJDExchangeClickListener implements View.OnClickListener {
	final ExchangeGoodsJDAct activity;

	ExchangeGoodsJDExchangeClickListener(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedGoods == null) {
			Toast.makeText(activity.context, "请选择购物卡", Toast.LENGTH_SHORT).show();
		} else if (!activity.canExchange) {
			Toast.makeText(activity.context, "可兑换的财富不足", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is shown before the request so that the handler's 10, 11 or 14 has one to
			// close or reuse.
			activity.showLoading();
			activity.loadAddress();
		}
	}
}
