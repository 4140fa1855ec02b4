/*
 * Handles the exchange button of GiftValueDialog by starting the goods-exchange flow from the
 * stored context and then cancelling the dialog.
 */
package com.valleren.flower;

import android.content.Context;
import android.view.View;

import com.valleren.util.CommonHelper;

class ExchangeClickListener implements View.OnClickListener {
	final GiftValueDialog dialog;
	final Context context;
	ExchangeClickListener(GiftValueDialog dialog, Context context) {
		super();
		this.dialog = dialog;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		CommonHelper.startExchangeGoods(context);
		dialog.dialog.cancel();
	}
}
