/*
 * Handles a row tap on either screen, choosing the branch by which field the constructor set.
 * Positions are shifted by the list's header count so that they index the data list, and taps on
 * headers or past the end are ignored. For a community, the pick is stored by
 * PlotDataUtil.savePlotInfo under activity.plotId. A broadcast then carries isUpData, the same
 * flag goes back as the result, and only after that does the screen finish.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * A found community picked: it becomes the user's community, the plot screens hear of the change
 * (isUpData true) and the search closes. A place picked on the place screen is its answer (as the
 * map's pick is: lat, lng and the address as name).
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final PlotSearchAct activity;
	final PlotSelectPlace places;

	SearchItemClickListener(PlotSearchAct activity) {
		this.activity = activity;
		this.places = null;
	}

	SearchItemClickListener(PlotSelectPlace places) {
		this.activity = null;
		this.places = places;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (places != null) {
			// Example: with one header, tapping list row 3 picks poiInfos index 2.
			position -= places.listView.getHeaderViewsCount();
			if (position >= 0 && position < places.poiInfos.size()) {
				PoiInfo place = places.poiInfos.get(position);
				Intent picked = new Intent();
				// A place without a location reports 0 for both latitude and longitude.
				picked.putExtra("lat", place.location == null ? 0 : place.location.latitude);
				picked.putExtra("lng", place.location == null ? 0 : place.location.longitude);
				// The address is preferred; a null or empty address falls back to the place's
				// name.
				picked.putExtra("name", place.address == null || place.address.isEmpty() ? place.name : place.address);
				places.setResult(android.app.Activity.RESULT_OK, picked);
				places.finish();
			}
			return;
		}
		position -= activity.listView.getHeaderViewsCount();
		// A null list, a header tap or a footer tap falls out here and changes nothing.
		if (activity.shouts == null || position < 0 || position >= activity.shouts.size()) {
			return;
		}
		PlotShout plot = activity.shouts.get(position);
		PlotDataUtil.savePlotInfo(activity, activity.plotId, plot.getSearchName(), plot.getSearchPlotId());
		Intent change = new Intent("com.valleren.lx.plot.change.plot.updata");
		change.putExtra("isUpData", true);
		activity.sendBroadcast(change);
		Intent result = new Intent();
		result.putExtra("isUpData", true);
		activity.setResult(android.app.Activity.RESULT_OK, result);
		activity.finish();
	}
}
