/*
 * Binds the activity's goodsList to rows, with a null list treated as empty, and doubles as each
 * row's click listener. On a click it compares the tapped item's price with the activity's
 * usefulPool before opening SetPhoneNumberAct.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

/**
 * The phone credit amounts with their price in roses; a tap on one, when the pool covers it,
 * opens the phone number form for it.
 */
class ExchangeGoodsPhoneExtraAdapter extends BaseAdapter implements View.OnClickListener {
	final ExchangeGoodsPhoneExtraAct activity;

	ExchangeGoodsPhoneExtraAdapter(ExchangeGoodsPhoneExtraAct activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsList == null ? 0 : activity.goodsList.size();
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
			convertView = LayoutInflater.from(activity.context).inflate(Layout.item_phone_extra, null);
			// The listener is attached once, when the row is first inflated. It reads the goods
			// from the tag, which getView sets again on every bind, so a recycled row reports its
			// current item.
			convertView.setOnClickListener(this);
		}
		Goods goods = activity.goodsList.get(position);
		((TextView) convertView.findViewById(ViewIds.item_money_text)).setText(goods.getGoodsMoney() + "元");
		((TextView) convertView.findViewById(ViewIds.item_gold_num)).setText(goods.getGoodsPrice() + "");
		convertView.setTag(goods);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Goods goods = (Goods) v.getTag();
		// Only a price above the pool is refused: with a pool of 380, a price of 380 opens the
		// form and a price of 400 shows the toast.
		if (goods.getGoodsPrice() > activity.usefulPool) {
			Toast.makeText(activity.context, "可兑换的财富不足", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity.context, SetPhoneNumberAct.class);
		intent.putExtra("goods", goods);
		activity.startActivity(intent);
	}
}
