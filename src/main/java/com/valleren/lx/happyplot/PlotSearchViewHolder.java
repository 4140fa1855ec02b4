/*
 * Caches one search row's address and name text views, stored as the row tag by PlotSearchAdapter.
 */
package com.valleren.lx.happyplot;

import android.widget.TextView;

/**
 * 
 * 社区搜索列表项视图容器
 * 
 */
class PlotSearchViewHolder {
	final PlotSearchAct activity;
	TextView addressView;// 地址
	TextView nameView;// 小区名称
	
	PlotSearchViewHolder(PlotSearchAct activity) {
		this.activity = activity;
	}
}
