/*
 * Renders the authorization menu's FunItem rows. Divider items become a bare padded TextView
 * showing their title. Other items inflate authorization_list_item and show their name and text. A
 * new view is created on every call. isEnabled reports dividers as disabled, so the list does not
 * deliver clicks for them.
 */
package com.valleren.authorization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class FunItemAdapter extends BaseAdapter {

	final AuthorizationListAct activity;
	private Context context;
	private ArrayList<FunItem> items;

	public FunItemAdapter(AuthorizationListAct activity, Context context, ArrayList<FunItem> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunItem item = items.get(position);
		View item_view;
		if (item.isDivide()) {
			// 分组
			TextView tv = new TextView(//
					context);
			// The left padding is 15dp converted to pixels; the other three sides are raw pixel
			// values.
			tv.setPadding(DensityUtil.dip2px(context, 15.0F), 5, 10, 5);
			tv.setTextSize(15);
			tv.setText(item.getTitle());
			item_view = tv;
		} else {
			// 条目
			item_view = LayoutInflater.from(context).inflate(//
					R.layout.authorization_list_item, null);

			TextView tvShow = (TextView) item_view.findViewById(R.id.title);
			TextView tvRight = (TextView) item_view.findViewById(R.id.content);

			tvShow.setText(items.get(position).getName());

			tvRight.setText(items.get(position).getText());
			// An item whose text is blank hides the right-hand field, leaving only the title
			// visible.
			if (TextUtil.isBlank(tvRight.getText().toString())) {
				tvRight.setVisibility(View.GONE);
			}
		}

		return item_view;
	}

	@Override
	public boolean isEnabled(int position) {
		FunItem item = (FunItem) getItem(position);
		// Divider rows report disabled. All other rows defer to BaseAdapter, which treats every
		// row as enabled.
		return item.isDivide() ? false : super.isEnabled(position);
	}

}
