/*
 * Adapter that renders each string of the given array as one padded, colored text row for
 * ListDialog's list.
 */
package com.valleren.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

class ListDialogAdapter extends BaseAdapter {
	final ListDialog owner;

	private Context context;
	private String[] items;
	private LinearLayout.LayoutParams itemParams;

	public ListDialogAdapter(ListDialog owner, Context context, String[] items) {
		this.owner = owner;

		this.context = context;
		this.items = items;

		// One LayoutParams instance is shared by every row this adapter builds.
		this.itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row identity has to come from the position.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// A new layout and TextView are built on every call, and the recycled view passed in is
		// never reused.
		LinearLayout layout = new LinearLayout(context);

		TextView btnItem = new TextView(context);

		itemParams.setMargins(0, 0, 0, 0);

		btnItem.setText(items[position]);

		btnItem.setTextColor(context.getResources().getColor(
				R.color.app_create_textcolor));
		btnItem.setTextSize(16);
		btnItem.setLayoutParams(itemParams);
		// Padding is in pixels, while setTextSize(16) is in scaled pixels.
		btnItem.setPadding(20, 30, 20, 30);
		btnItem.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.list_selector_blue));
		layout.addView(btnItem);

		return layout;
	}
}
