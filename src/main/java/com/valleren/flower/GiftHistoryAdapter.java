/*
 * Supplies the gift-history menu list with one row per FunItem, each showing the item's icon and
 * text. Every getView call inflates listitem_flower_flowermanage afresh and does not reuse
 * convertView. The list given to the constructor is kept by reference, so later changes to it show
 * after the list refreshes.
 */
package com.valleren.flower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;

import java.util.ArrayList;

class GiftHistoryAdapter extends BaseAdapter {

	final GiftHistoryAct activity;

	private Context context;

	private ArrayList<FunItem> funItems;

	public GiftHistoryAdapter(GiftHistoryAct activity, Context context,
			ArrayList funItems) {
		this.activity = activity;
		this.context = context;
		this.funItems = funItems;
	}

	@Override
	public int getCount() {
		return funItems.size();
	}

	@Override
	public Object getItem(int position) {
		return funItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with items if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LayoutInflater inflater = LayoutInflater.from(context);
		int layout = R.layout.listitem_flower_flowermanage;
		view = inflater.inflate(layout, null);
		ImageView img_logo = (ImageView) view
				.findViewById(R.id.img_item_logo);
		TextView tx_title = (TextView) view
				.findViewById(R.id.tx_item_name);
		// Prefixing an empty string turns a null text into the word null instead of throwing.
		tx_title.setText("" + funItems.get(position).getText());
		img_logo.setImageResource(funItems.get(position).getIcon());
		return view;
	}

}
