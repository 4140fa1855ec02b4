/*
 * After a failed city request, shows the failure text and refreshes the province adapter so the
 * list redraws. The city list is left as it was, because loadCities is not called.
 */
package com.valleren.view;

import com.valleren.util.CommonHelper;

/**
 * Runnable for the failure path of SubItemCityLoadCallback; it reads the owner's layout, so it runs only
 * after that callback is built.
 */
class SubItemCityLoadFailedTask implements Runnable {
	final SubItemCityLoadCallback owner;

	SubItemCityLoadFailedTask(SubItemCityLoadCallback callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		// Reuses the layout's progress dialog to show the failure text instead of just dismissing
		// it.
		CommonHelper.showDialogCentered("获取失败", owner.layout.progressDialog);
		owner.layout.provinceAdapter.notifyDataSetChanged();
	}

}
