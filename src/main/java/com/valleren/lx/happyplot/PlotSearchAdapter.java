/*
 * Lists PlotShout search results as rows of name and address, coloring the name blue when it
 * exactly equals the activity's communityName. The row count comes from the public count field,
 * not from the list size, so count must not exceed the list size, or getView reads past the end of
 * the list.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.ArrayList;

/**
 * 
 * 社区搜索适配器
 * 
 */
class PlotSearchAdapter extends BaseAdapter {
	/**
	 * The number of rows reported to the list; it starts at 0, so no rows show until it is set.
	 */
	public int count;// 显示条数
	final PlotSearchAct activity;
	private ArrayList<PlotShout> items;
	private Context context;

	public PlotSearchAdapter(PlotSearchAct activity, Context context) {
		this.activity = activity;
		this.context = context;
		items = new ArrayList<PlotShout>();
	}
	
	/**
	 * Replaces the list reference without notifying the list; the new items appear on the next
	 * redraw.
	 */
	final void setItems(ArrayList<PlotShout> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return count;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		PlotSearchViewHolder vh;
		if (null == convertView) {
			vh = new PlotSearchViewHolder(activity);
			convertView = LayoutInflater.from(context).inflate(R.layout.plot_search_list_item, null);
			vh.addressView = (TextView) convertView.findViewById(R.id.tv_adress_info);
			vh.nameView = (TextView) convertView.findViewById(R.id.tv_adress);
			convertView.setTag(vh);
		} else {
			vh = (PlotSearchViewHolder) convertView.getTag();
		}
		
		vh.addressView.setText(items.get(position).getSearchAddress());
		vh.nameView.setText(items.get(position).getSearchName());
		// An exact, case-sensitive equals match; both branches set the color, so a recycled row is
		// always reset.
		if (items.get(position).getSearchName().equals(activity.communityName)) {
			vh.nameView.setTextColor(activity.getResources().getColor(R.color.public_text_blue1));
		} else {
			vh.nameView.setTextColor(activity.getResources().getColor(R.color.blackzi));
		}
		
		return convertView;
	}
}
