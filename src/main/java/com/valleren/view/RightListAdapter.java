/*
 * Adapter listing the layout's sortOptions strings and highlighting the one equal to selectedSort;
 * the layout is fixed at construction. getView recycles rows through a RightListHolder stored in
 * the view tag and reads selectedSort on each bind, so a change only shows after the list
 * refreshes.
 */
package com.valleren.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

class RightListAdapter extends BaseAdapter {
	final DoubleListsLayout layout;
	private int normalTextColor;

	RightListAdapter(DoubleListsLayout layout) {
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return layout.sortOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return layout.sortOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightListHolder holder;

		if (convertView == null) {
			holder = new RightListHolder(this);

			convertView = LayoutInflater.from(layout.context).inflate(R.layout.double_lists_item_view_right, null);
			holder.text = (TextView) convertView.findViewById(R.id.nearby_filter_double_lists_item_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.nearby_filter_double_lists_item_layout);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (RightListHolder) convertView.getTag();
		}

		// Caches the default text color from the first row bound; 0 is treated as unset.
		if (normalTextColor == 0) {
			normalTextColor = holder.text.getCurrentTextColor();
		}

		holder.text.setText(layout.sortOptions.get(position));

		if (!TextUtils.isEmpty(layout.selectedSort) && layout.selectedSort.equals(layout.sortOptions.get(position))) {
			// set selected style
			holder.text.setTextColor(layout.getResources().getColor(layout.redCommonColor));
			// Reached only for a non-empty selectedSort equal to this option; a null or empty
			// selectedSort leaves all rows in the unselected style.
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_right_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_selected);
		} else {
			// set unselected style
			holder.text.setTextColor(normalTextColor);
			// The background and check image are reset on every bind, so a recycled view never
			// keeps the selected image.
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_right_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_unselected);
		}

		return convertView;
	}
}
