/*
 * Records filter type 0 and the row name, then shows the in-screen picker with every gender name
 * in enum order. Unlike the constellation and industry rows, no other screen is started.
 */
package com.valleren.lx.help.nearby;

import com.valleren.lx.config.EnumConstants;
import com.valleren.model.ConfirmCallback;

/**
 * The gender row opens the list of genders; the choice comes back to onItemSelected as type 0.
 */
class GenderItemListener implements ConfirmCallback {
	final NearbyFilterList activity;

	GenderItemListener(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.currentFilterType = 0;
		activity.currentFilterName = "性别";
		EnumConstants.GENDER[] genders = EnumConstants.GENDER.values();
		String[] names = new String[genders.length];
		for (int i = 0; i < genders.length; i++) {
			names[i] = genders[i].getName();
		}
		activity.filterPicker.show(names);
	}
}
