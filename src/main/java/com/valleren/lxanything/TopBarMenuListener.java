/*
 * Only the third button is overridden; the back handling and every other button come unchanged
 * from BackTopBarListener.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The post details' top bar: back closes the screen, the menu button opens the post's menu.
 */
class TopBarMenuListener extends BackTopBarListener {
	final HelpdetailAct activity;

	TopBarMenuListener(HelpdetailAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		activity.showMoreMenu();
	}
}
