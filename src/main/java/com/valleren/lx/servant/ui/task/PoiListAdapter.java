/*
 * Shows place search results as rows of title, address and check box, and tracks the index of one
 * selected row. When showLocationItem is set, row 0 gets a fixed location label in place of its
 * POI name, and only the selected row shows a ticked box. Otherwise every check box is hidden.
 * clear() resets the selection to 0, so a refilled list starts with its first row selected.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;

class PoiListAdapter extends ArrayAdapter<PoiInfo> {

	final TaskPlaceActivity activity;
	// 选中的位置
	private int selectedPosition;
	// 是否添加第一个 "位置信息item"
	private boolean showLocationItem;

	public PoiListAdapter(final TaskPlaceActivity activity, Context context, boolean showLocationItem) {
		super(context, LayoutIds.servant_location_poi_list_item);
		this.activity = activity;
		this.showLocationItem = showLocationItem;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void clear() {
		// 清空时设定选定的位置为0
		selectedPosition = 0;
		// The reset comes before super.clear(), which notifies observers, so the redraw already
		// sees selection 0.
		super.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused as it is, and a new one is inflated only when none is passed
		// in.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					LayoutIds.servant_location_poi_list_item, parent, false);
		}
		TextView title = (TextView) view.findViewById(ServantIds.id_poi_title);
		TextView address = (TextView) view
				.findViewById(ServantIds.id_poi_address);
		CheckBox checkBox = (CheckBox) view
				.findViewById(ServantIds.id_poi_checked);
		PoiInfo poi = getItem(position);
		// Row 0 still reads its PoiInfo from the list, so its address line shows that item's
		// address under the fixed title.
		if (position == 0 && showLocationItem) {
			title.setText(StringIds.location_address);
		} else {
			title.setText(poi.name);
		}
		// An empty string is set on purpose so a recycled row does not keep the previous item's
		// address.
		if (!TextUtils.isEmpty(poi.address)) {
			address.setText(poi.address);
		} else {
			address.setText("");
		}
		
		if (showLocationItem) {
			// INVISIBLE keeps the box's space so rows stay aligned, while GONE in the other branch
			// removes it from the layout.
			if (selectedPosition == position) {
				checkBox.setChecked(true);
				checkBox.setVisibility(View.VISIBLE);
			} else {
				checkBox.setChecked(false);
				checkBox.setVisibility(View.INVISIBLE);
			}
		} else {
			checkBox.setVisibility(View.GONE);
		}
		return view;
	}

}
