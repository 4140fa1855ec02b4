/*
 * Shows the activity's receivedGifts in a grid, reading the list on every call so a swapped list
 * is picked up on the next refresh. getCount pads the cell count to a multiple of three, and
 * getView hides the views in the padding cells so the last row is filled with blanks. Cells are
 * recycled through GiftViewHolder tags. notifyDataSetChanged is overridden to toggle the
 * empty-state view before the grid redraws.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

class GiftReceiveGridAdapter extends BaseAdapter {

	final GiftReceiveActivity activity;

	GiftReceiveGridAdapter(GiftReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		int count = activity.receivedGifts.size();
		// 补齐到 3 的倍数，使网格每行填满
		while (count % 3 != 0)
			count++;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return activity.receivedGifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		// A new cell inflates griditem_layout_receive_gift and keeps its child views in a holder
		// tag; a recycled cell reuses that holder.
		if (convertView == null) {
			holder = new GiftViewHolder(GiftReceiveGridAdapter.this);
			int layout = R.layout.griditem_layout_receive_gift;
			convertView = LayoutInflater.from(activity.context).inflate(layout, null);
			holder.icon = (ImageView) convertView
                    .findViewById(R.id.item_gift_icon);
			holder.name = (TextView) convertView
                    .findViewById(R.id.item_gift_name);
			holder.price = (TextView) convertView
                    .findViewById(R.id.item_gift_price);
			holder.count = (TextView) convertView
                    .findViewById(R.id.item_gift_count);
			holder.valueCount = (TextView) convertView
                    .findViewById(R.id.item_gift_value_count);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		// Positions at or beyond the list size are padding cells and get hidden views.
		if (position < activity.receivedGifts.size()) {
			GiftModel gift = activity.receivedGifts.get(position);
			CommonHelper.displayImage(holder.icon, gift.getImgPath());
			// The name reads as name x count, for example Rose x3, with the value formatted by
			// TextUtil.formatCount and followed by 金币.
			holder.name.setText(gift.getName() + "x" + gift.getCount());
			holder.count.setText("价值");
			holder.valueCount.setText(TextUtil.formatCount(gift.getRichValue())
					+ "金币");
			// A recycled cell may have been hidden as padding, so each real cell makes all four
			// views visible again.
			holder.icon.setVisibility(View.VISIBLE);
			holder.name.setVisibility(View.VISIBLE);
			holder.count.setVisibility(View.VISIBLE);
			holder.valueCount.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.INVISIBLE);
			holder.name.setVisibility(View.INVISIBLE);
			holder.count.setVisibility(View.INVISIBLE);
			holder.valueCount.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The empty view hides when gifts exist or hasLoaded is true. The tab listener sets
		// hasLoaded before clearing the list, which keeps the empty view hidden until the handler
		// resets the flag.
		if ((activity.receivedGifts != null && activity.receivedGifts
				.size() > 0)
				|| activity.hasLoaded) {
			activity.noGiftView.setVisibility(View.GONE);
		} else {
			activity.noGiftView.setVisibility(View.VISIBLE);
		}
		// super is called last, so the grid redraws after the empty view's visibility is set.
		super.notifyDataSetChanged();
	}

}
