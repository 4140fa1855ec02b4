/*
 * Shows FunItem labels as status filter cells. The selected cell gets a background that
 * PlotResources picks from the item's id, and the other cells use the plain button background. As
 * in the age grid, an index from the constructor or from setSelectedIndex is compared with each
 * position in getView. Cells are inflated once and their views are kept in a PlotStatusViewHolder
 * tag.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;

import java.util.ArrayList;

/**
 * 
 * 微公众状态筛选Pop适配器
 * 
 */
class PlotStatusGridAdapter extends BaseAdapter {
	private int selectedIndex = -1;
	private Context context;
	private ArrayList<FunItem> items;
	private LayoutInflater inflater;

	public PlotStatusGridAdapter(Context context, ArrayList<FunItem> items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list becomes an empty list, which gives zero cells.
		if (this.items == null) {
			this.items = new ArrayList<FunItem>();
		}
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position, not the item.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View converView, ViewGroup parent) {
		PlotStatusViewHolder vh;
		if (null == converView) {
			converView = inflater .inflate(R.layout.plot_pop_grid_status_item, null);
			vh = new PlotStatusViewHolder(this);
			vh.background = (LinearLayout) converView .findViewById(R.id.ll_bgd);
			vh.textView = (TextView) converView.findViewById(R.id.tv_item);
			converView.setTag(vh);
		} else {
			vh = (PlotStatusViewHolder) converView.getTag();
		}

		vh.textView.setText(items.get(pos).getText());
		if (selectedIndex == pos) {
			// The item's long id is cast to int for the lookup; every other cell uses
			// btn_select_status, which also resets a recycled cell.
			vh.background.setBackgroundResource(PlotResources.getSelectStatusIcon((int)items.get(pos).getId()));
		} else {
			vh.background.setBackgroundResource(R.drawable.btn_select_status);
		}
		return converView;
	}
}
