package com.valleren.view;

import com.valleren.util.CommonHelper;

/**
 * Failure task posted by ProvinceItemCityLoadCallback; it shows the failure text in the progress dialog and
 * redraws the province list.
 */
class ProvinceItemCityLoadFailedTask implements Runnable {
	final ProvinceItemCityLoadCallback owner;

	ProvinceItemCityLoadFailedTask(ProvinceItemCityLoadCallback callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		CommonHelper.showDialogCentered("获取失败", owner.layout.progressDialog);
		owner.layout.provinceAdapter.notifyDataSetChanged();
	}

}
