/*
 * List adapter for Goods items, set as a whole through setGoods, which replaces the list and
 * refreshes. It reuses the gift record row layout: the logo goes in the logo view, the gift name
 * in the name field, and the received count in the field the history list uses for time.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.Goods;
import com.valleren.lx.servant.common.ServantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a user received in the scene: each gift with how many of it came.
 */
public class GiftListAdapter extends BaseAdapter implements HasAppId {

	private final int appId;
	private final Context context;
	private final List<Goods> goods = new ArrayList<Goods>();

	public GiftListAdapter(int appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public void setGoods(List<Goods> list) {
		goods.clear();
		// The list is replaced, not appended to; the passed list's items are copied into the
		// adapter's own list.
		goods.addAll(list);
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
		// The goods id is the row id.
		return goods.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sc_gift_record_item, parent, false);
		}
		Goods item = getItem(position);
		ServantUtils.loadImage((ImageView) convertView.findViewById(R.id.sc_gift_logo), item.getLogo());
		((TextView) convertView.findViewById(R.id.sc_gift_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.sc_gift_time)).setText("×" + item.getCount());
		return convertView;
	}
}
