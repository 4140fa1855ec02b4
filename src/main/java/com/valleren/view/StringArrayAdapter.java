/*
 * Shows each string of an array as a padded, coloured TextView wrapped in a new LinearLayout.
 * Views are created fresh on every getView call, and convertView is ignored.
 */
package com.valleren.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class StringArrayAdapter extends BaseAdapter {

	private Context context;
	private String items[];
	private LinearLayout.LayoutParams params;

	public StringArrayAdapter(Context context, String items[]) {
		this.context = context;
		this.items = items;
		this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	/**
	 * Every item reports id 0, so ids do not tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout timeLayout = new LinearLayout(this.context);
		TextView tView = new TextView(this.context);
		// All rows share the one LayoutParams object created in the constructor, and its margins
		// are reset to zero on each call.
		params.setMargins(0, 0, 0, 0);
		tView.setText(items[position]);
		tView.setTextColor(context.getResources().getColor(
				R.color.app_create_textcolor));
		// The text size of 16 is in scaled pixels, while the padding of 20 is in raw pixels.
		tView.setTextSize(16);
		tView.setLayoutParams(params);
		tView.setPadding(20, 20, 20, 20);
		tView.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.list_selector_blue));
		timeLayout.addView(tView);
		return timeLayout;
	}

}
