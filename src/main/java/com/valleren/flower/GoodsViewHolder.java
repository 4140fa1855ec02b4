/*
 * Holds the views of one goods row so a recycled row can be rebound without searching its layout
 * again.
 */
package com.valleren.flower;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {

	GoodsViewHolder(GoldGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView goodsImage;
	ImageView suggestImage;
	TextView priceText;
	TextView moneyText;
	TextView priceDescText;
	Button buyButton;
	final GoldGoodsAdapter adapter;
}
