/*
 * Adapter for the layout's provinceCities whose highlight follows each city's current flag, which
 * setSelectedPosition sets. Selected rows get the common button background instead of the
 * left-list one. Views are recycled through a SelectableCityHolder in the tag, and callers must
 * refresh the list after changing the selection for the styles to update.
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

class SelectableCityAdapter extends BaseAdapter {
	final DoubleListsLayout layout;
	private int normalTextColor;

	SelectableCityAdapter(DoubleListsLayout layout) {
		this.layout = layout;
	}

	/**
	 * Clears the current flag on every province city, then sets it on the one at position, leaving
	 * a single current city; e.g. with the first city current, setSelectedPosition(2) moves the
	 * flag to the third.
	 */
	public void setSelectedPosition(int position) {
		for (int i = 0; i < layout.provinceCities.size(); i++) {
			CityClass city = layout.provinceCities.get(i);
			if (city.isCurrent()) {
				city.setCurrent(false);
			}
		}
		layout.provinceCities.get(position).setCurrent(true);
	}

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
		SelectableCityHolder holder;

		if (convertView == null) {
			holder = new SelectableCityHolder(this);

			convertView = LayoutInflater.from(layout.context).inflate(R.layout.double_lists_item_view_left, null);
			holder.text = (TextView) convertView.findViewById(R.id.nearby_filter_double_lists_item_text);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.nearby_filter_double_lists_item_layout);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (SelectableCityHolder) convertView.getTag();
		}
		holder.text.setText(layout.provinceCities.get(position).getName());

		// The default text color is taken once from the first bound row; 0 marks it as unread.
		if (normalTextColor == 0) {
			normalTextColor = holder.text.getCurrentTextColor();
		}

		// change selected item style
		if (((CityClass) getItem(position)).isCurrent()) {
			// set selected style
			holder.text.setTextColor(layout.getResources().getColor(layout.redCommonColor));
			holder.container.setBackgroundResource(R.drawable.common_button_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_selected);
		} else {
			// set unselected style
			holder.text.setTextColor(normalTextColor);
			// Unselected rows go back to the left-list background and the unselected check image,
			// so recycled views lose the selected look.
			holder.container.setBackgroundResource(R.drawable.bg_double_lists_left_list_item_normal);
			holder.checkBox.setImageResource(R.drawable.chatroom_old_friend_unselected);

		}

		return convertView;
	}

}
