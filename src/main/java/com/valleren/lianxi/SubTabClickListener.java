/*
 * Click handler that returns to the first tab. If tab 0 is already showing, it broadcasts a feed
 * refresh. Otherwise it switches to tab 0, which fires the tab change listener instead.
 */
package com.valleren.lianxi;

import android.content.Intent;
import android.view.View;

class SubTabClickListener implements View.OnClickListener {
	final MainSubTabFragment fragment;

	SubTabClickListener(MainSubTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.tabHost.getCurrentTab() == 0) {
			fragment.context.sendBroadcast(new Intent("com.valleren.help.feed.updata.bottom.click"));

		} else {
			fragment.tabHost.setCurrentTab(0);
		}

	}
}
