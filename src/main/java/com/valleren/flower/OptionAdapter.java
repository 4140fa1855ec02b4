/*
 * List adapter that draws the exchange options, one row per map in the list. Each map gives a
 * background resource id, an icon resource id and a name under the key_selected_* keys, and the
 * last row hides its divider line. Rows are recycled through a view holder kept as the view's tag.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.ArrayList;
import java.util.HashMap;

class OptionAdapter extends BaseAdapter {

	/**
	 * Holds only the holder of the row bound most recently; each getView call reassigns it.
	 */
	private OptionViewHolder holder;
	private ArrayList<HashMap<String, Object>> options;
	final ExchangeGoodsAct activity;

	public OptionAdapter(ExchangeGoodsAct activity, ArrayList options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(activity.context).inflate(R.layout.item_select_goods_grid, null);
			holder = new OptionViewHolder(activity);
			holder.icon = (ImageView) v.findViewById(R.id.item_goods_img);
			holder.name = (TextView) v.findViewById(R.id.item_goods_name);
			holder.divider = v.findViewById(R.id.item_devide_line);
			v.setTag(holder);
		} else {
			holder = (OptionViewHolder) v.getTag();
		}

		// The resource ids are stored as objects and parsed from their string form, so a value
		// whose toString is not an integer throws NumberFormatException.
		v.setBackgroundResource(Integer.valueOf(options.get(position).get("key_selected_background").toString()));
		holder.icon.setImageResource(Integer.valueOf(options.get(position).get("key_selected_img").toString()));
		holder.name.setText(options.get(position).get("key_selected_name").toString());

		if (position == options.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return v;
	}
}
