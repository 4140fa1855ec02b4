package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Hands the activity to CommonHelper.startGiftReceive on every click.
 */
class ExchangeClickListener3 implements android.view.View.OnClickListener {
	
	final ExchangeGoodsAct activity;
	
	ExchangeClickListener3(ExchangeGoodsAct exchangegoodsact1) {
		activity = exchangegoodsact1;
	}

	@Override
	public void onClick(View view) {
		CommonHelper.startGiftReceive(activity);
	}
}
