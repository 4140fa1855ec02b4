/*
 * Shows one page of mood entries in a grid, eight per page, each cell an image and a title read
 * from that entry's map.
 */
package com.valleren.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MoodGridAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<HashMap<String, Object>> items;

	public MoodGridAdapter(Context context, ArrayList<HashMap<String, Object>> items, int page) {
		this.context = context;

		this.items = new ArrayList<HashMap<String, Object>>();

		// The constructor copies only this page's slice: page 2 of 20 items takes indexes 16 to
		// 19, four entries, and a page starting past the end leaves the adapter empty.
		int pageSize = 8;

		// 这里必须处理item少于一页得情况
		for (int start = pageSize * page, end = pageSize * page + pageSize; start < items.size() && start < end; start++) {
			this.items.add(items.get(start));
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.mood_grid_view_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.mood_item_image);
		TextView textView = (TextView) convertView.findViewById(R.id.mood_item_text);
		// Each map must hold a mood_image whose text parses as an int, used as a drawable resource
		// id, and a mood_title. A recycled convertView is reused, so both views are set on every
		// call.
		imageView.setImageResource(Integer.parseInt(items.get(position).get("mood_image").toString()));
		textView.setText(items.get(position).get("mood_title").toString());
		return convertView;
	}

}
