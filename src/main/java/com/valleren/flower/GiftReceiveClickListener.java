/*
 * Lets a view of ExchangeGoodsAct open gift receiving through CommonHelper. It holds only the
 * activity, which is fixed when the listener is constructed.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Hands the activity to CommonHelper.startGiftReceive on every click.
 */
class GiftReceiveClickListener implements android.view.View.OnClickListener {
	
	final ExchangeGoodsAct activity;
	
	GiftReceiveClickListener(ExchangeGoodsAct exchangeGoodsAct) {
		activity = exchangeGoodsAct;
	}

	@Override
	public void onClick(View view) {
		CommonHelper.startGiftReceive(activity);
	}
}
