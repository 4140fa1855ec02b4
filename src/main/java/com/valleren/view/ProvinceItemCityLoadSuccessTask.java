package com.valleren.view;

import com.valleren.util.CommonHelper;

/**
 * Success task posted by ProvinceItemCityLoadCallback; it loads the sub-cities and marks the tapped province
 * as selected.
 */
class ProvinceItemCityLoadSuccessTask implements Runnable {
	final ProvinceItemCityLoadCallback owner;

	ProvinceItemCityLoadSuccessTask(ProvinceItemCityLoadCallback callback) {
		this.owner = callback;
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
