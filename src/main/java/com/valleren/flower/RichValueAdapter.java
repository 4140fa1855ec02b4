/*
 * Backs both the sender details list and, through RichLogAdapter, the gift log. It reads the
 * caller's list directly, so changes made elsewhere appear after notifyDataSetChanged. One layout
 * holds both a header part and an info part, and getView shows only one of them.
 */
package com.valleren.flower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Rows of received gift records: a month header row for a RichValue with id 0, else the sender,
 * where the gift came from and the wealth it brought.
 */
class RichValueAdapter extends BaseAdapter {
	final Context context;
	final ArrayList<RichValue> values;

	RichValueAdapter(RichPersonDetailsAct activity) {
		this(activity, activity.values);
	}

	/**
	 * values is the caller's list itself, not a copy.
	 */
	RichValueAdapter(Context context, ArrayList<RichValue> values) {
		this.context = context;
		this.values = values;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the layout params of the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rich_value_add_log, null);
		}
		RichValue value = values.get(position);
		View header = convertView.findViewById(R.id.item_time_splite);
		View info = convertView.findViewById(R.id.item_rich_info_view);
		// Rows are recycled, so both branches set both visibilities; skipping either would leave a
		// header row showing record info, or the reverse.
		if (value.getId() == 0) {
			header.setVisibility(View.VISIBLE);
			info.setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.item_splite_time)).setText(value.getMothSplite());
			return convertView;
		}
		header.setVisibility(View.GONE);
		info.setVisibility(View.VISIBLE);
		CommonHelper.displayImage((ImageView) convertView.findViewById(R.id.rich_log_logo_view),
				value.getSenderLogo());
		((TextView) convertView.findViewById(R.id.item_person_name)).setText(value.getSenderName());
		((TextView) convertView.findViewById(R.id.item_person_age_img_text)).setText(value.getSenderAge() + "");
		((TextView) convertView.findViewById(R.id.item_gift_type)).setText(RichValue.getGiftFromText(value));
		((TextView) convertView.findViewById(R.id.item_rich_value)).setText("+" + value.getRichNum());
		return convertView;
	}
}
