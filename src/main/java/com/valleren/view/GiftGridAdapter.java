package com.valleren.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.flower.GiftModel;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * One page of the gift panel: the eight gifts of page {@code page} of the list, each with its
 * icon, name, price, count and a check mark when selected.
 */
class GiftGridAdapter extends BaseAdapter {
	static final int PAGE_SIZE = 8;

	final SelectGiftView view;
	private final Context context;
	private ArrayList<GiftModel> gifts;
	private int page;

	GiftGridAdapter(SelectGiftView view, Context context, ArrayList<GiftModel> gifts, int page) {
		this.view = view;
		this.context = context;
		update(gifts, page);
	}

	final void update(ArrayList<GiftModel> gifts, int page) {
		this.gifts = gifts;
		this.page = page;
	}

	@Override
	public int getCount() {
		return Math.max(0, Math.min(PAGE_SIZE, gifts.size() - page * PAGE_SIZE));
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(page * PAGE_SIZE + position);
	}

	@Override
	public long getItemId(int position) {
		return page * PAGE_SIZE + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem_layout_select_gift, null);
		}
		GiftModel gift = (GiftModel) getItem(position);
		CommonHelper.displayImage((ImageView) convertView.findViewById(R.id.item_gift_icon), gift.getImgPath());
		((TextView) convertView.findViewById(R.id.item_gift_name)).setText(gift.getName());
		((TextView) convertView.findViewById(R.id.item_gift_price)).setText(gift.getPrice() == 0 ? "免费"
				: gift.getPrice() + "金币");
		((TextView) convertView.findViewById(R.id.item_gift_num)).setText(gift.getNum() > 0 ? "" + gift.getNum() : "");
		convertView.findViewById(R.id.item_gift_select).setVisibility(gift.isSelected() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
