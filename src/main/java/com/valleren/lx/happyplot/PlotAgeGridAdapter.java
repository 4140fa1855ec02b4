/*
 * Renders a list of FunItem entries as grid cells, each with an optional icon and a label that may
 * carry a count, and colors one selected index differently. The selected index comes from the
 * constructor or from setSelectedIndex and is compared with each position as the cells are drawn.
 * Cells are inflated once and their views are cached in a PlotAgeViewHolder tag.
 */
package com.valleren.lx.happyplot;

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
 * 
 * 年龄筛选Pop适配器
 * 
 */
class PlotAgeGridAdapter extends BaseAdapter {
	/**
	 * -1 matches no position, so no cell is highlighted; the constructor always overwrites this
	 * starting value.
	 */
	private int selectedIndex = -1;
	private Context context;
	/** 筛选项 */
	private ArrayList<FunItem> items;
	private LayoutInflater inflater;

	public PlotAgeGridAdapter(Context context, ArrayList<FunItem> items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null list is replaced with an empty one, so getCount returns 0 instead of failing.
		if (this.items == null) {
			this.items = new ArrayList<FunItem>();
		}
	}

	/**
	 * Nothing is redrawn here; cells pick up the new index the next time getView runs.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not the FunItem at that position.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View converView, ViewGroup parent) {
		PlotAgeViewHolder vh;
		if (null == converView) {
			converView = inflater.inflate(R.layout.plot_pop_grid_age_item, null);
			vh = new PlotAgeViewHolder(this);
			vh.iconView = (ImageView) converView .findViewById(R.id.itemIcon);
			vh.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			vh.textView = (TextView) converView .findViewById(R.id.itemText);
			vh.newCountView = (TextView) converView .findViewById(R.id.itemNewNotiCount);
			converView.setTag(vh);
		} else {
			vh = (PlotAgeViewHolder) converView.getTag();
		}

		// An icon id of 0 means the item has no icon, so the view is hidden.
		if (items.get(pos).getIcon() == 0) {
			vh.iconView.setVisibility(View.GONE);
		} else {
			vh.iconView .setBackgroundResource(items.get(pos).getIcon());
		}

		// A count above zero is appended in parentheses, so text "A" with newCount 3 shows "A(3)";
		// a count of zero or less shows the text alone.
		if (items.get(pos).getNewCount() > 0) {
			vh.textView.setText(items.get(pos).getText() + "(" + items.get(pos).getNewCount() + ")");
		} else {
			vh.textView.setText(items.get(pos).getText());
		}

		// The separate count view is always hidden, because the count is shown inside the label
		// instead.
		vh.newCountView.setVisibility(View.GONE);
		// Both branches set the text color, so a recycled cell doesn't keep an old highlight.
		if (selectedIndex == pos) {
			vh.textView.setTextColor(context.getResources().getColor(R.color.plot_blue_light));
		} else {
			vh.textView.setTextColor(context.getResources().getColor(R.color.plot_gray));
		}
		return converView;
	}
}
