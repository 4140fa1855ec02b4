/*
 * Feeds the popup's types array into its list, reading the labels, the selected position and the
 * owning activity straight from the ActTypePopup passed in, so changes to those fields show on the
 * next redraw. Each row is inflated once, its three child views are kept in an ActTypeViewHolder
 * set as the view tag, and a reused row has its colors, icon and text set again every time.
 */
package com.valleren.lx.happyplot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

/**
 * 活动类型列表适配器
 * 
 * 
 */
class ActTypeAdapter extends BaseAdapter {
	/**
	 * Shared source of data; getCount, getItem and getView all index popup.types, and getView
	 * reads popup.activity for the inflater and colors.
	 */
	final ActTypePopup popup;

	ActTypeAdapter(ActTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public int getCount() {
		// The row count follows the array length, so an empty array gives an empty list.
		return popup.types.length;
	}

	@Override
	public Object getItem(int position) {
		return popup.types[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActTypeViewHolder vh;
		if (null == convertView) {
			vh = new ActTypeViewHolder(popup);
			convertView = LayoutInflater.from(this.popup.activity).inflate(
					R.layout.plot_child_list_item, null);
			vh.container = (LinearLayout) convertView
					.findViewById(R.id.rl_child);
			vh.nameView = (TextView) convertView
					.findViewById(R.id.tv_child_acttype);
			vh.selectView = (ImageView) convertView
					.findViewById(R.id.iv_select);
			convertView.setTag(vh);
		} else {
			vh = (ActTypeViewHolder) convertView.getTag();
		}

		// Every row shows a check icon. Only the row whose position equals popup.selectedPosition
		// gets the pressed background, focus text color and selected icon; with selectedPosition
		// 2, that is only the third row. Every other row is reset to the normal look, so a
		// recycled view never keeps an old highlight.
		vh.selectView.setVisibility(View.VISIBLE);
		// 当前选中
		if (position == this.popup.selectedPosition) {
			vh.container.setBackgroundColor(popup.activity.getResources().getColor(R.color.plot_select_acttype_pressed));
			vh.nameView.setTextColor(popup.activity.getResources().getColor(
					R.color.plot_select_acttype_child_text_focus));
			vh.selectView.setImageResource(R.drawable.plot_activity_selected);
		} else {
			vh.container.setBackgroundColor(popup.activity.getResources().getColor(R.color.plot_select_acttype_normal));
			vh.nameView.setTextColor(popup.activity.getResources().getColor(
					R.color.plot_select_acttype_child_text_normal));
			vh.selectView.setImageResource(R.drawable.plot_activity_unselected);
		}
		vh.nameView.setText(popup.types[position]);
		return convertView;
	}
}
