/*
 * Adapter for greeting texts. The base adapter builds each row, and this class then colours the
 * selected row's text differently from the others.
 */
package com.valleren.lx.servant.ui.daily;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

public class GreetListAdapter extends CompatArrayAdapter<String> {

	/**
	 * -1 means no row is selected, so every row gets the normal colour.
	 */
	private int selected = -1;

	public GreetListAdapter(Context context) {
		super(40, context, LayoutIds.daily_greet_list_item,
				ServantIds.ms_greed_item);
	}

	public void setSelectedPosition(int position) {
		selected = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		// Both branches set the colour because a recycled row may still carry the highlight of
		// another position.
		if (position == selected) {
			TextView tv = (TextView) convertView
					.findViewById(ServantIds.ms_greed_item);
			tv.setTextColor(Color.parseColor("#58c8fc"));
		} else {
			TextView tv = (TextView) convertView
					.findViewById(ServantIds.ms_greed_item);
			tv.setTextColor(Color.parseColor("#5e5e5e"));
		}
		return convertView;
	}
}
