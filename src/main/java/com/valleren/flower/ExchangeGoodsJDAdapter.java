/*
 * Binds the activity's goodsList to list rows and keeps no list of its own. The activity must call
 * notifyDataSetChanged after changing goodsList or the selection.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

/**
 * The shopping cards: name and price in roses; the selected card shows its mark.
 */
class ExchangeGoodsJDAdapter extends BaseAdapter {
	final ExchangeGoodsJDAct activity;

	ExchangeGoodsJDAdapter(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, so every field below is set again for each
			// position.
			convertView = LayoutInflater.from(activity.context).inflate(Layout.item_list_card, null);
		}
		Goods goods = activity.goodsList.get(position);
		((TextView) convertView.findViewById(ViewIds.jd_info)).setText(goods.getTextDescribe());
		((TextView) convertView.findViewById(ViewIds.item_money_text)).setText(goods.getGoodsPrice() + "");
		// A null selection flag counts as not selected. INVISIBLE keeps the mark's space, so rows
		// do not shift when the selection moves.
		boolean selected = Boolean.TRUE.equals(goods.getIsSelected());
		convertView.findViewById(ViewIds.item_selector).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
