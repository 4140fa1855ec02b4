package com.valleren.view;

import com.valleren.util.CommonHelper;

/**
 * Failure task posted by CityLoadCallback2; it shows the failure text in the progress dialog and
 * redraws the province list.
 */
class CityLoadFailedPostTask implements Runnable {
	final CityLoadCallback2 owner;

	CityLoadFailedPostTask(CityLoadCallback2 callback2) {
		this.owner = callback2;
	}

	@Override
	public void run() {
		CommonHelper.showDialogCentered("获取失败", owner.layout.progressDialog);
		owner.layout.provinceAdapter.notifyDataSetChanged();
	}

}
