/*
 * Backs the gift grid with its own list of goods and a selected position. setGoods and setSelected
 * each notify the grid, which redraws every cell as a plain centred TextView showing name and
 * price.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.scene.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts that can unlock a gift dynamic, each with its price in gold; the chosen one is marked.
 */
class GoodsAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * This list belongs to the adapter. setGoods copies entries in, so later changes to the
	 * caller's list do not show until setGoods runs again.
	 */
	private final List<Goods> goods = new ArrayList<Goods>();
	/**
	 * Starts at 0, so the first goods is marked before any tap. A position outside the list marks
	 * nothing.
	 */
	private int selected;

	GoodsAdapter(Context context) {
		this.context = context;
	}

	void setGoods(List<Goods> list) {
		goods.clear();
		// A null list empties the grid instead of failing.
		if (list != null) {
			goods.addAll(list);
		}
		notifyDataSetChanged();
	}

	void setSelected(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Goods getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return goods.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView; anything else is replaced with a new
		// one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		Goods item = getItem(position);
		view.setGravity(Gravity.CENTER);
		view.setPadding(10, 20, 10, 20);
		view.setText(item.getName() + "\n" + item.getPrice() + "金币");
		view.setSelected(position == selected);
		view.setBackgroundColor(position == selected ? 0xffd0e4f7 : 0xfff5f5f5);
		return view;
	}
}
