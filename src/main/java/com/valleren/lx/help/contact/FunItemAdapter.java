/*
 * Supplies the rows of FriendLink's function list, each showing a FunItem's text and icon from the
 * list passed in. That list is held by reference, not copied, so changes made to it elsewhere show
 * up after the adapter is notified.
 */
package com.valleren.lx.help.contact;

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

/**
 * Adapter for the function item list.
 */
class FunItemAdapter extends BaseAdapter {

	final FriendLink friendLink;

	private Context context;
	private ArrayList<FunItem> items;

	public FunItemAdapter(FriendLink link, Context context, ArrayList data) {
		this.friendLink = link;
		this.context = context;
		items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int item) {
		return items.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The row id is simply the row's position.
		return id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.friends_friendslink1, null);
		String text = items.get(pos).getText();
		int icon = items.get(pos).getIcon();

		TextView tv = (TextView) view.findViewById(R.id.textView1);
		tv.setText(items.get(pos).getText());
		((ImageView) view.findViewById(R.id.imagefriendsicon)).setImageResource(items.get(pos).getIcon());
		TextView textview = (TextView) view.findViewById(R.id.textview);
		View divderLine = view.findViewById(R.id.divderLine);
		divderLine.setVisibility(View.VISIBLE);
		// The extra text view is hidden on every row, and the divider is made visible again before
		// the last-row check.
		textview.setVisibility(View.GONE);

		// Only the last row loses its divider: with 3 items, position 2 equals getCount() - 1 and
		// hides it.
		if (pos == getCount() - 1) {
			divderLine.setVisibility(View.GONE);
		}
		return view;
	}

}
