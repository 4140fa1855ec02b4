/*
 * Adapter listing the layout's extraOptions strings, highlighting the row equal to
 * currentSelectionStr, the same field LeftListAdapter matches against province names. It has no
 * constructor, so layout must be set before use. Rows reuse a RightDetailHolder kept in the view
 * tag.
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

class RightDetailAdapter extends BaseAdapter {
	DoubleListsLayout layout;
	private int normalTextColor;

	@Override
	public int getCount() {
		return layout.extraOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return layout.extraOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightDetailHolder holder;

		if (convertView == null) {
			holder = new RightDetailHolder(this);

			// Uses the right-hand row layout, the same one CityPickAdapter and RightListAdapter
			// inflate.
			convertView = LayoutInflater.from(layout.context).inflate(R.layout.double_lists_item_view_right, null);
			holder.text = (TextView) convertView.findViewById(R.id.nearby_filter_double_lists_item_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.nearby_filter_double_lists_item_layout);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (RightDetailHolder) convertView.getTag();
		}

		// The default text color is read from the first bound row and kept; 0 means not yet read.
		if (normalTextColor == 0) {
			normalTextColor = holder.text.getCurrentTextColor();
		}

		holder.text.setText(layout.extraOptions.get(position));

		if (!TextUtils.isEmpty(layout.currentSelectionStr) && layout.currentSelectionStr.equals(layout.extraOptions.get(position))) {
			// set selected style
			holder.text.setTextColor(layout.getResources().getColor(layout.redCommonColor));
			// Selected only when currentSelectionStr is non-empty and equal to the option; e.g.
			// with options Near and Far and Far selected, only the second row is marked.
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
