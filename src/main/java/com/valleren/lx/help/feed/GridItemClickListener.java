/*
 * Ties one grid cell's shout to a click handler. The handler reads the adapter's listener at click
 * time and, if one is set, passes it the tapped view and this shout.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.feed.CShout;

class GridItemClickListener implements View.OnClickListener {
	private CShout shout;
	final private ShoutGridAdapter owner;

	public GridItemClickListener(ShoutGridAdapter owner, CShout shout) {
		this.owner = owner;
		this.shout = shout;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onShoutClick(v, shout);
		}
	}
}
