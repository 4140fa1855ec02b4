package com.valleren.flower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so getView skips repeated lookups.
 */
class GoodsViewHolder2 {
	ImageView icon;
	TextView name;
	View divider;
	final ExchangeGoodsAct activity;
	
	GoodsViewHolder2(ExchangeGoodsAct exchangegoodsact) {
		activity = exchangegoodsact;
	}
}
