/*
 * Tapping the constellation row records filter type 4 and the row name, then starts the shared
 * select screen with every constellation name in enum order and the title. Request 1000 keeps its
 * result apart from the industry list's 1001.
 */
package com.valleren.lx.help.nearby;

import android.content.Intent;

import com.valleren.activity.BaseSelectActivity;
import com.valleren.lx.config.EnumConstants;
import com.valleren.model.ConfirmCallback;

/**
 * The constellation row opens the list of signs; the choice comes back as request 1000.
 */
class ConstellationItemListener implements ConfirmCallback {
	final NearbyFilterList activity;

	ConstellationItemListener(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.currentFilterType = 4;
		activity.currentFilterName = "星座";
		EnumConstants.CONSTELLATION[] signs = EnumConstants.CONSTELLATION.values();
		String[] names = new String[signs.length];
		for (int i = 0; i < signs.length; i++) {
			names[i] = signs[i].getName();
		}
		Intent data = new Intent();
		data.putExtra("key_select_list", names);
		data.putExtra("title", "星座");
		activity.startActivityWithExtras(BaseSelectActivity.class, data, 1000);
	}
}
