/*
 * Caches a status grid cell's background layout and label, so PlotStatusGridAdapter can restyle a
 * recycled cell without new lookups.
 */
package com.valleren.lx.happyplot;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 小区状态筛选条项目視圖容器
 * 
 */
final class PlotStatusViewHolder {
	final PlotStatusGridAdapter adapter;
	LinearLayout background;
	TextView textView;
	
	PlotStatusViewHolder(PlotStatusGridAdapter adapter) {
		this.adapter = adapter;
	}
}
