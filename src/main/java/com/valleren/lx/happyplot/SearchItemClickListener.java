package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A found community picked: it becomes the user's community, the plot screens hear of the change
 * (isUpData true) and the search closes.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final PlotSearchAct activity;

	SearchItemClickListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position -= activity.listView.getHeaderViewsCount();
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
