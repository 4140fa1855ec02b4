/*
 * Adapter showing the layout's subCities as rows, each styled as selected by the city's own
 * current flag rather than by a name match. setSelectedPosition rewrites those flags and getView
 * reads them, so the list must be refreshed after a selection change for the row styles to follow.
 * Rows are recycled through a CityPickHolder kept in the view tag.
 */
package com.valleren.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

class CityPickAdapter extends BaseAdapter {
	final DoubleListsLayout layout;
	private int normalTextColor;

	CityPickAdapter(DoubleListsLayout layout) {
		this.layout = layout;
	}

	/**
	 * Clears every current flag before setting the one at position, so only one city is left
	 * current; e.g. with cities A (current) and B, setSelectedPosition(1) leaves only B current.
	 */
	public void setSelectedPosition(int position) {
		for (int i = 0; i < layout.subCities.size(); i++) {
			CityClass city = layout.subCities.get(i);
			if (city.isCurrent()) {
				city.setCurrent(false);
			}
		}
		layout.subCities.get(position).setCurrent(true);
	}

	@Override
	public int getCount() {
		return layout.subCities.size();
	}

	@Override
	public Object getItem(int position) {
		return layout.subCities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityPickHolder holder;

		if (convertView == null) {
			holder = new CityPickHolder(this);

			// Inflates with no parent, then stores the holder as the view's tag so the else branch
			// can reuse it for recycled rows.
			convertView = LayoutInflater.from(layout.context).inflate(R.layout.double_lists_item_view_right, null);
			holder.text = (TextView) convertView.findViewById(R.id.nearby_filter_double_lists_item_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.nearby_filter_double_lists_item_layout);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (CityPickHolder) convertView.getTag();
		}

		// Caches the row's default text color on first bind; a stored 0 counts as not yet read.
		if (normalTextColor == 0) {
			normalTextColor = holder.text.getCurrentTextColor();
		}

		holder.text.setText(layout.subCities.get(position).getName());
		// change selected item style
		if (((CityClass) getItem(position)).isCurrent()) {
			// set selected style
			holder.text.setTextColor(layout.getResources().getColor(layout.redCommonColor));
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_right_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_selected);
		} else {
			// set unselected style
			holder.text.setTextColor(normalTextColor);
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_right_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_unselected);
		}

		return convertView;
	}

}
