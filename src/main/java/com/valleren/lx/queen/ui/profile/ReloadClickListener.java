/*
 * Forwards any click to reload() on the header it was built with.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final ConstellationHeaderView headerView;

	ReloadClickListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		headerView.reload();
	}
}
