/*
 * Switches the host to mode 1 and sends the request; the views and stored value change only when
 * the reply succeeds.
 */
package com.valleren.lx.servant.ui.me.hide;

import android.view.View;

class InvisibleToAllClickListener implements View.OnClickListener {
	final MeHideActivity activity;

	InvisibleToAllClickListener(MeHideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideMode = 1;
		activity.requestHideMode();
	}
}
