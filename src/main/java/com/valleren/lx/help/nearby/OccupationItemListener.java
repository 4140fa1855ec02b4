/*
 * Tapping the industry row records filter type 5 and the row name, then starts the shared select
 * screen with every industry name in enum order and the title. Request 1001 keeps its result apart
 * from the constellation list's 1000.
 */
package com.valleren.lx.help.nearby;

import android.content.Intent;

import com.valleren.activity.BaseSelectActivity;
import com.valleren.lx.config.EnumConstants;
import com.valleren.model.ConfirmCallback;

/**
 * The occupation row opens the list of industries; the choice comes back as request 1001.
 */
class OccupationItemListener implements ConfirmCallback {
	final NearbyFilterList activity;

	OccupationItemListener(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.currentFilterType = 5;
		activity.currentFilterName = "行业";
		EnumConstants.OCCUPATION[] jobs = EnumConstants.OCCUPATION.values();
		String[] names = new String[jobs.length];
		for (int i = 0; i < jobs.length; i++) {
			names[i] = jobs[i].getName();
		}
		Intent data = new Intent();
		data.putExtra("key_select_list", names);
		data.putExtra("title", "行业");
		activity.startActivityWithExtras(BaseSelectActivity.class, data, 1001);
	}
}
