/*
 * Routes a grid cell click back to the fragment through the adapter-switch listener that created
 * it. Only the shout is passed on; the view is dropped.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.feed.CShout;

class ShoutGridItemListener implements ShoutItemClickListener {
	final ShoutAdapterSwitchListener parent;

	ShoutGridItemListener(ShoutAdapterSwitchListener parent) {
		this.parent = parent;
	}

	@Override
	public void onShoutClick(View v, CShout shout) {
		parent.fragment.onShoutClicked(shout);
	}
}
