/*
 * Wraps an item's own click listener so the menu's animation and collapse happen first. The
 * wrapped listener may be null, in which case only the menu reacts.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * An item of the arc picked: it plays its grow-and-fade, the arc closes, then the item's own
 * listener runs.
 */
class ArcMenuClickListener implements View.OnClickListener {
	final ArcMenu menu;
	final View.OnClickListener listener;

	ArcMenuClickListener(ArcMenu menu, View.OnClickListener listener) {
		this.menu = menu;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		menu.startItemAnimation(v, true, 300);
		menu.collapse();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
