/*
 * Handles taps on the POI list. Tapping a new row copies that POI's position, name, address and
 * city into the activity, marks a POI as selected, and redraws the list so the check mark moves.
 */
package com.valleren.lx.servant.ui.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class TaskPlaceItemClickListener implements AdapterView.OnItemClickListener {

	final TaskPlaceActivity activity;
	
	TaskPlaceItemClickListener(final TaskPlaceActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the row that is already selected does nothing.
		if (activity.placeAdapter.getSelectedPosition() != position) {
			PoiInfo poi = activity.placeAdapter.getItem(position);
			// A POI without a location still moves the check mark, but the activity's place fields
			// stay unchanged.
			if (poi.location != null) {
				activity.latLng = activity.placeAdapter.getItem(position).location;
				activity.fromPoiClick = true;
				activity.handler.sendEmptyMessage(10001);
				activity.placeName = poi.name;
				activity.address = poi.address;
				// If the POI has no city, the city from earlier is kept.
				if (!TextUtils.isEmpty(poi.city)) {
					activity.city = poi.city;
				}
				activity.latitude = poi.location.latitude;
				activity.longitude = poi.location.longitude;
				// 设定已经选定poi
				activity.placeNameView.setText(activity.placeName);
				activity.hasPoiSelected = true;
			}
			activity.placeAdapter.setSelectedPosition(position);
			activity.placeAdapter.notifyDataSetChanged();
		}
	}

}
