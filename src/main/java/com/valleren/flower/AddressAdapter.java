/*
 * List adapter that reads AddressManangerAct.addresses directly, so the activity must call
 * notifyDataSetChanged after replacing or changing that list. getCount treats a null list as
 * empty, but getItem and getView index it directly; getItemId is simply the position. Rows reuse
 * convertView, and each call sets all four texts and the mark again, so a recycled row shows no
 * data from its last address.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

/**
 * The rows of the address manager: name, phone, address and postcode; the default address shows
 * its mark.
 */
class AddressAdapter extends BaseAdapter {
	final AddressManangerAct act;

	AddressAdapter(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public int getCount() {
		return act.addresses == null ? 0 : act.addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return act.addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout parameters are not resolved
			// against the list.
			convertView = LayoutInflater.from(act.context).inflate(Layout.receive_goods_address, null);
		}
		ExchangePerson person = act.addresses.get(position);
		((TextView) convertView.findViewById(ViewIds.name)).setText(person.getName());
		((TextView) convertView.findViewById(ViewIds.telphone)).setText(person.getMobile());
		((TextView) convertView.findViewById(ViewIds.address)).setText(person.getAddress());
		((TextView) convertView.findViewById(ViewIds.zip_code)).setText(person.getCode());
		View mark = convertView.findViewById(ViewIds.selected);
		mark.setVisibility(person.isSelected() ? View.VISIBLE : View.GONE);
		// Kept non-clickable so touches on the mark are left to the row.
		mark.setClickable(false);
		return convertView;
	}
}
