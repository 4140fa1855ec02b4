/*
 * Opens the app at the tapped position of AppCustomListAct's gridApps, with the current office id.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;

/**
 * An app of the head grid opens it.
 */
class CustomGridItemClickListener implements AdapterView.OnItemClickListener {
	final AppCustomListAct activity;

	CustomGridItemClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes gridApps directly, with no header offset, so gridApps must be in
		// the grid's own order.
		AppConfig.openApp(activity, activity.gridApps.get(position),
				LXApplication.getInstance().getCurrentOfficeId());
	}
}
