/*
 * After a successful city request, dismisses the progress dialog and loads the cities for the
 * city's code and name. It then stores the name at position as the current selection and redraws
 * the province list.
 */
package com.valleren.view;

import com.valleren.util.CommonHelper;

/**
 * Runnable for the success path of SubItemCityLoadCallback; it refills the city list and marks the picked
 * province.
 */
class SubItemCityLoadSuccessTask implements Runnable {
	final SubItemCityLoadCallback owner;

	SubItemCityLoadSuccessTask(SubItemCityLoadCallback callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		CommonHelper.dismissDialog(owner.layout.progressDialog);
		owner.layout.loadCities(owner.city.getCode(), owner.city.getName());
		// Reads provinceCities after loadCities, so owner.position must still be a valid index
		// into that list.
		owner.layout.currentSelectionStr = owner.layout.provinceCities.get(owner.position).getName();
		owner.layout.provinceAdapter.notifyDataSetChanged();

	}

}
