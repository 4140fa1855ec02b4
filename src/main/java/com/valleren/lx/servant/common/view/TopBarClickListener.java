/*
 * Forwards clicks to the TopBar's barClickListener when one is set, reading it at click time so it
 * can change.
 */
package com.valleren.lx.servant.common.view;

import android.view.View;

class TopBarClickListener implements View.OnClickListener {

	final TopBar topBar;

	/**
	 * Initializes the click listener.
	 */
	TopBarClickListener(TopBar topBar) {
		this.topBar = topBar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.barClickListener != null) {
			topBar.barClickListener.onBarClick(v);
		}
	}

}
