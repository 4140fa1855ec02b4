/*
 * Opens the app behind a tapped row of AppCustomListAct's list, reading the app from the
 * activity's appAdapter and the office id from LXApplication's current office.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;

/**
 * A row of the custom app's list opens its app; the list's header rows (search bar, grid) are
 * not apps.
 */
class CustomAppItemClickListener implements AdapterView.OnItemClickListener {
	final AppCustomListAct activity;

	CustomAppItemClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the header rows first, so with two headers a tap at position 2 gives
		// index 0, the first app; taps on headers or past the last app fall outside the range and
		// are ignored.
		int index = position - activity.appListView.getHeaderViewsCount();
		if (index >= 0 && index < activity.appAdapter.getCount()) {
			AppConfig.openApp(activity, (LXApp) activity.appAdapter.getItem(index),
					LXApplication.getInstance().getCurrentOfficeId());
		}
	}
}
