/*
 * Shows the pay page's list of payment methods, each stored as a map holding an icon resource id,
 * a label and a selected flag. Each row's checkbox gets a PayMethodCheckListener for its position.
 * That listener changes the maps and then refreshes this adapter.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

import java.util.HashMap;

class PayMethodAdapter extends BaseAdapter {

	PayMethodAdapter(PayPageAct activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.payMethods.size();
	}

	public Object getItem(int position) {
		return activity.payMethods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new PayMethodViewHolder(activity);
			convertView = LayoutInflater.from(activity.context).inflate(
					Layout.item_list_pay_method, null);
			holder.icon = (ImageView) convertView
					.findViewById(ViewIds.item_gold_img);
			holder.goldNumText = (TextView) convertView
					.findViewById(ViewIds.item_gold_num);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ViewIds.item_money);
			convertView.setTag(holder);
		} else {
			holder = (PayMethodViewHolder) convertView.getTag();
		}
		// All three values are read from their string forms, so each map must hold every key, with
		// numeric icon and flag values; a missing key throws.
		HashMap map = (HashMap) activity.payMethods.get(position);
		holder.icon.setImageResource(Integer.valueOf(
				map.get("key_pay_img").toString()).intValue());
		holder.goldNumText.setText(map.get("key_pay_text").toString());
		// Only a flag of exactly 1 shows as checked.
		holder.checkBox.setChecked(Integer.valueOf(
				map.get("key_pay_selected").toString()).intValue() == 1);
		// The listener is replaced on every bind so it always matches the row's current position.
		holder.checkBox
				.setOnClickListener(new PayMethodCheckListener(this, position));
		return convertView;
	}

	/**
	 * Reassigned on every bind; it only carries the holder between the two branches above.
	 */
	PayMethodViewHolder holder;
	final PayPageAct activity;
}
