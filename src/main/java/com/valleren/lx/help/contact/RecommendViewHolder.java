/*
 * Caches the views of one recommend row, so RecommendAdapter can rebind a recycled row without
 * searching its layout again.
 */
package com.valleren.lx.help.contact;

import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class RecommendViewHolder {
	TextView nameView;
	TextView subNameView;
	LXContactLogo logoView;
	ImageView deleteView;
	TextView addView;

	final RecommendAdapter adapter;

	RecommendViewHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

}
