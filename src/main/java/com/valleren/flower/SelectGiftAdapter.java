/*
 * Owns no data: count, items and ids all read the activity's gifts field at call time, so the list
 * swap in SelectGiftLoadCallback is picked up by the next notifyDataSetChanged. Each cell is
 * filled by calling the activity's hooks in a fixed order.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

/**
 * The gift grid of SelectGiftAct: each cell as the screen binds it.
 */
class SelectGiftAdapter extends BaseAdapter {
	final SelectGiftAct activity;

	SelectGiftAdapter(SelectGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the gift's own id rather than its position.
		return activity.gifts.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching it, so the cell keeps its XML layout
			// params inside the grid.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_gift, parent, false);
		}
		GiftModel gift = activity.gifts.get(position);
		CommonHelper.displayImage((ImageView) convertView.findViewById(R.id.iv_gift), gift.getImgPath());
		// Every hook runs for every cell, recycled or new, so each hook must set its view's state
		// in full, not only when something changes.
		activity.bindItemView(convertView, gift);
		activity.bindItemLayout((LinearLayout) convertView.findViewById(R.id.gift_item_layout), gift);
		activity.bindItemText((TextView) convertView.findViewById(R.id.tv_gift_name), gift);
		activity.decorateItemText((TextView) convertView.findViewById(R.id.tv_gift_price), gift);
		activity.bindCountText((TextView) convertView.findViewById(R.id.tv_gift_count), gift);
		return convertView;
	}
}
