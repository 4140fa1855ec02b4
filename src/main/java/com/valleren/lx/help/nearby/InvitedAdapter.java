/*
 * List adapter that reads straight from owner.personList, so a change to that list shows after
 * notifyDataSetChanged. The position doubles as the item id.
 */
package com.valleren.lx.help.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

/**
 * One row for each greeted person: logo, name, the greeting text and the gift sent with it.
 */
class InvitedAdapter extends BaseAdapter {
	final NearByMeInvited owner;

	InvitedAdapter(NearByMeInvited owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.personList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.personList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when none is offered for reuse. Every field is set on each
			// call, so a reused row never keeps the text of the person it showed before.
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_nearby_invited, null);
		}
		InvitedPerson person = owner.personList.get(position);
		CommonHelper.displayImage((ImageView) convertView.findViewById(R.id.item_logo), person.getLogo());
		((TextView) convertView.findViewById(R.id.item_name)).setText(person.getName());
		((TextView) convertView.findViewById(R.id.item_content)).setText(person.getTextInfo());
		// With no gift, the gift line is emptied; otherwise it reads name, " x" and the count, so
		// a gift named Rose with count 3 gives "Rose x3".
		String gift = person.getGift() == null ? "" : person.getGift().getName() + " x" + person.getGiftNum();
		((TextView) convertView.findViewById(R.id.item_gift_name)).setText(gift);
		return convertView;
	}
}
