/*
 * Holds an icon, a name label and a divider for one row, plus the owning ExchangeGoodsAct.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so getView skips repeated lookups.
 */
class OptionViewHolder {
	ImageView icon;
	TextView name;
	View divider;
	final ExchangeGoodsAct activity;
	
	OptionViewHolder(ExchangeGoodsAct act) {
		activity = act;
	}
}
