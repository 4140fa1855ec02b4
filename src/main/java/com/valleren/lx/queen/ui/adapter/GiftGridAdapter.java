/*
 * Shows a flat list of Goods three to a row. getCount reports rows rather than goods, and getView
 * maps each row to three consecutive goods. getGoods reads the underlying list and returns null
 * past its end, which fills out a short last row.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.queen.model.Goods;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行显示三个商品的适配器
 */
public class GiftGridAdapter extends CompatArrayAdapter {


	public GiftGridAdapter(int appId,Context context) {
		super(appId,context, LayoutIds.gift_list);
	}

	public Goods getGoods(int i) {
		return i < super.getCount() ? (Goods) super.getItem(i) : null;
	}

	@Override
	public int getCount() {
		// Rounds up. Seven goods give 7 / 3 = 2, plus 1, for 3 rows; six goods give 2.
		if (super.getCount() % 3 == 0) {
			return super.getCount() / 3;
		} else {
			return super.getCount() / 3 + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the goods at this index of the flat list, or null past its end.
		return getGoods(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftsViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (GiftsViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.gift_list, null);
			holder = new GiftsViewHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		}
		List<Goods> list = new ArrayList<Goods>();
		// Row 2 asks for goods 6, 7 and 8. Any index at or past the goods count adds null to the
		// list passed to the holder.
		list.add(getGoods(position * 3));
		list.add(getGoods(position * 3 + 1));
		list.add(getGoods(position * 3 + 2));
		holder.bindGoods(list, position);
		return convertView;
	}
}
