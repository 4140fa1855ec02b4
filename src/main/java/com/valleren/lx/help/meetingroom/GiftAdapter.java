/*
 * List adapter for a room's received gifts. Each row loads the gift picture from its path and
 * shows the name and an "x" before the count, for example "x3" for three gifts.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.flower.GiftModel;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;

import java.util.ArrayList;

/**
 * The gifts a room received: picture, name and how many.
 */
public class GiftAdapter extends BaseAdapter {
	final ReceiveGiftView view;
	private final Context context;
	private ArrayList<GiftModel> gifts;

	public GiftAdapter(ReceiveGiftView view, Context context, ArrayList<GiftModel> gifts) {
		this.view = view;
		this.context = context;
		this.gifts = gifts;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must do that
	 * for the list to redraw.
	 */
	public void setGifts(ArrayList<GiftModel> gifts) {
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can exist before any gifts are given.
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The gift id serves as the row id.
		return gifts.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled one is given. The picture, name and count
			// are all set every time, so a recycled row never shows an earlier gift.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_gift, parent, false);
		}
		GiftModel gift = gifts.get(position);
		ViewUtils.loadImage((ImageView) convertView.findViewById(R.id.iv_gift), gift.getImgPath());
		((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(gift.getName());
		((TextView) convertView.findViewById(R.id.tv_gift_count)).setText("x" + gift.getCount());
		return convertView;
	}
}
