/*
 * Caches one list row's container, name text and check icon, so ActTypeAdapter can restyle a
 * recycled row without finding its views again.
 */
package com.valleren.lx.happyplot;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 活动类型选择项视图容器
 * 
 * 
 */
class ActTypeViewHolder {
	final ActTypePopup popup;
	LinearLayout container;
	TextView nameView;
	ImageView selectView;
	
	ActTypeViewHolder(ActTypePopup popup) {
		this.popup = popup;
	}
}
