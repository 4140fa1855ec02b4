/*
 * Adapts an array of picture urls to square image cells: setData supplies the context and urls,
 * and getView builds or reuses an ImageView per cell and loads the full url into it. The context
 * must be set before the first getView, since new cells are built with it.
 */
package com.valleren.lxanything.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;

/**
 * The pictures of a post, one cell each.
 */
public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private String[] urls = new String[0];

	public void setData(Context context, String[] urls) {
		this.context = context;
		// A null array becomes empty, so getCount is 0 rather than failing; setData does not
		// notify the adapter, so the caller must.
		this.urls = urls == null ? new String[0] : urls;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			int size = DensityUtil.dip2px(context, 80);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		CommonHelper.displayImageSimple(image, CommonHelper.getImageFullUrl(urls[position]));
		return image;
	}
}
