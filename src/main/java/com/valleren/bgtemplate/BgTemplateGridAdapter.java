/*
 * Feeds the activity's bitmap list to a GridView, with one ImageView cell per bitmap. Cells are
 * inflated once and reused through a GridItemViewHolder kept in the view tag.
 */
package com.valleren.bgtemplate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

/**
 * 给GridView控件关联Adapter数据适配器
 */
public class BgTemplateGridAdapter extends BaseAdapter {

	private Activity activity;

	private ArrayList<Bitmap> bitmaps; // GridView的数据源

	public BgTemplateGridAdapter(Activity activity) {
		this.activity = activity;
	}

	public ArrayList<Bitmap> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		// A list that was never set shows an empty grid.
		return bitmaps == null ? 0 : bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, and the activity keys its selection on position instead.
		return 0;
	}

	// GridItemViewHolder类实现对GridView控件的快速引用，提高了性能
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder viewHolder = null;
		// A recycled convertView already carries its holder in the tag, so only a fresh view is
		// inflated and looked up.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					Layout.griditem_layout_bgtemplate_grid_item, null);
			viewHolder = new GridItemViewHolder(this);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(ViewIds.photos_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridItemViewHolder) convertView.getTag();
		}

		Bitmap bitmap = bitmaps.get(position);
		// A null entry clears the image; the size log then throws, and the exception is caught and
		// logged.
		try {
			viewHolder.imageView.setImageBitmap(bitmap);
			LogUtil.logVerbose("xn", "bg size = " + bitmap.getByteCount());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("BgTemplate", "BgTemplate loaded failure....");
		}
		return convertView;
	}
}
