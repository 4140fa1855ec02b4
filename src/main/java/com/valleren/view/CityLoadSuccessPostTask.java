package com.valleren.view;

import com.valleren.util.CommonHelper;

/**
 * Success task posted by CityLoadCallback2; it loads the sub-cities and marks the tapped province
 * as selected.
 */
class CityLoadSuccessPostTask implements Runnable {
	final CityLoadCallback2 owner;

	CityLoadSuccessPostTask(CityLoadCallback2 callback2) {
		this.owner = callback2;
	}

	@Override
	public void run() {
		CommonHelper.dismissDialog(owner.layout.progressDialog);
		owner.layout.loadCities(owner.city.getCode(), owner.city.getName());
		// The index is read after loadCities runs, so it must still fit provinceCities.
		owner.layout.currentSelectionStr = owner.layout.provinceCities.get(owner.index).getName();
		owner.layout.provinceAdapter.notifyDataSetChanged();

	}

}
