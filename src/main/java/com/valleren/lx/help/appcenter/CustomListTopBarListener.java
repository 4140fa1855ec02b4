/*
 * Handles the three top-bar buttons of AppCustomListAct: finishing it, opening AppCustomMyAct for
 * the same app, or opening the search.
 */
package com.valleren.lx.help.appcenter;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The custom app list's top bar: back, my apps of this app, and the search for apps to add.
 */
class CustomListTopBarListener implements ThreeButtonListener {
	final AppCustomListAct activity;

	CustomListTopBarListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
		Intent intent = new Intent(activity, AppCustomMyAct.class);
		// The activity's app is passed under the extra key "app".
		intent.putExtra("app", activity.app);
		activity.startActivity(intent);
	}

	@Override
	public void onButton3Click(View v) {
		// The searching flag means a tap while the search is already open does not call showSearch
		// a second time.
		if (!activity.searching) {
			activity.showSearch();
		}
	}
}
