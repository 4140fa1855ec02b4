/*
 * Holds one age-filter grid cell's icon, label and count views, cached as the cell's tag by
 * PlotAgeGridAdapter so the cell can be reused.
 */
package com.valleren.lx.happyplot;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 年龄筛选条项目視圖容器
 * 
 */
final class PlotAgeViewHolder {
	final PlotAgeGridAdapter adapter;
	
	//主题图标
	ImageView iconView;
	//主题文字
	TextView textView;
	//新消息数量
	TextView newCountView;
	
	PlotAgeViewHolder(PlotAgeGridAdapter adapter) {
		this.adapter = adapter;
	}
}
