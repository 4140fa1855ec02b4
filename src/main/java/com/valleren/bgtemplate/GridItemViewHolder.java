/*
 * Holds the cell ImageView cached in a grid view's tag, along with its owning adapter.
 */
package com.valleren.bgtemplate;

import android.widget.ImageView;

/**
 * GridItemViewHolder为GridView某个元素的实现视图
 * 
 */
class GridItemViewHolder {
	ImageView imageView;

	private final BgTemplateGridAdapter adapter;

	GridItemViewHolder(BgTemplateGridAdapter a) {
		this.adapter = a;
	}
}
