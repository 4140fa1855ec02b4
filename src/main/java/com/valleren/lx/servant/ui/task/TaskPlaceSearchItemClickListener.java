/*
 * Applies a tapped search result to the activity. It clears the current selection, takes the
 * result's position and name, then posts handler messages 10001 and 10002 in that order.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class TaskPlaceSearchItemClickListener implements AdapterView.OnItemClickListener {

	final TaskPlaceActivity activity;
	
	TaskPlaceSearchItemClickListener(final TaskPlaceActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PoiInfo poi = activity.searchAdapter.getItem(position);
		// Results that are null or have no location are ignored.
		if (poi != null && poi.location != null) {
			activity.clearSelection();
			activity.latLng = poi.location;
			activity.placeName = poi.name;
			activity.handler.sendEmptyMessage(10001);
			activity.handler.sendEmptyMessage(10002);
		}
	}

}
