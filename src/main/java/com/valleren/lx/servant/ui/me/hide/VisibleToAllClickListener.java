/*
 * Sets the host's hideMode to 0 before requesting, because requestHideMode picks its action code
 * from that field.
 */
package com.valleren.lx.servant.ui.me.hide;

import android.view.View;

class VisibleToAllClickListener implements View.OnClickListener {
	final MeHideActivity activity;

	VisibleToAllClickListener(MeHideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideMode = 0;
		activity.requestHideMode();
	}
}
