/*
 * List adapter for the nearby places in SelectPosition: it holds a list of PoiInfo results and
 * renders each as a row with the place name, its address and a check mark. The mark appears only
 * on the row whose name ends the owner's defaultAddress. Rows are recycled through a PoiViewHolder
 * kept in each view's tag.
 */
package com.valleren.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valleren.lx.help.R;

import java.util.ArrayList;

class PoiAdapter extends BaseAdapter {

		final SelectPosition owner;
		private Context context;
		private ArrayList<PoiInfo> items;

		public PoiAdapter(SelectPosition owner, Context context) {
			this.owner=owner;
			this.context = context;
			this.items = new ArrayList<PoiInfo>();
		}

		/**
		 * Swaps in the caller's list by reference without notifying the view; call
		 * notifyDataSetChanged afterwards so getCount and getView see it.
		 */
		final void setItems(ArrayList<PoiInfo> items) {
			this.items = items;
		}

		public int getCount() {
			return this.items.size();
		}

		public Object getItem(int position) {
			return this.items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({"InflateParams", "ViewHolder"})
		public View getView(int position, View view, ViewGroup parent) {
			PoiViewHolder holder = null;
			// A row is inflated and its child views cached in the tag only when no recycled view
			// is offered; otherwise the cached holder is reused.
			if (view == null) {
				holder = new PoiViewHolder(this.owner);
				view =
LayoutInflater.from(context).inflate(R.layout.select_position_item,
						null);
				holder.titleView = (TextView) view
						.findViewById(R.id.textview);
				holder.addressView = (TextView) view
						.findViewById(R.id.tv_position);
				holder.checkBox = (CheckBox) view
						.findViewById(R.id.item_cb_feed_distance);
				view.setTag(holder);
			} else {
				holder = (PoiViewHolder) view.getTag();
			}
			// Suffix match: defaultAddress "Main Street Park" with name "Park" shows the mark.
			// GONE is set explicitly because a recycled row keeps its last visibility.
			if (this.owner.defaultAddress.endsWith(items.get(position).name)) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
			holder.titleView.setText(this.items.get(position).name);
			holder.addressView.setText(this.items.get(position).address);
			return view;
		}

	}
