/*
 * Adapter listing the layout's provinceCities, highlighting the row whose name equals
 * currentSelectionStr. It has no constructor, so the layout field must be assigned before the list
 * first asks for a count or a view. Rows reuse a LeftListHolder stored in the view tag.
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

class LeftListAdapter extends BaseAdapter {

	DoubleListsLayout layout;
	private int normalTextColor;

	@Override
	public int getCount() {
		return layout.provinceCities.size();
	}

	@Override
	public Object getItem(int position) {
		return layout.provinceCities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeftListHolder holder;

		if (convertView == null) {
			holder = new LeftListHolder(this);

			convertView = LayoutInflater.from(layout.context).inflate(R.layout.double_lists_item_view_left, null);
			holder.text = (TextView) convertView.findViewById(R.id.nearby_filter_double_lists_item_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.nearby_filter_double_lists_item_layout);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (LeftListHolder) convertView.getTag();
		}
		holder.text.setText(layout.provinceCities.get(position).getName());

		// Caches the row's default text color once; 0 means not yet read, and this color is
		// restored on unselected rows.
		if (normalTextColor == 0) {
			normalTextColor = holder.text.getCurrentTextColor();
		}

		// change selected item style
		if (!TextUtils.isEmpty(layout.currentSelectionStr) && layout.currentSelectionStr.equals(layout.provinceCities.get(position).getName())) {
			// set selected style
			holder.text.setTextColor(layout.getResources().getColor(layout.redCommonColor));
			// Reached only when currentSelectionStr is non-empty and equals this row's name; a
			// null or empty value leaves every row unselected.
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_left_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_selected);
		} else {
			// set unselected style
			holder.text.setTextColor(normalTextColor);
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_left_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_unselected);

		}

		// set 第一个地区选项卡样式
		if (position == 0) {
			// Runs after the style branch, so the first row always ends on a white background,
			// selected or not.
			holder.container.setBackgroundResource(R.color.white);
		}

		return convertView;
	}

}
