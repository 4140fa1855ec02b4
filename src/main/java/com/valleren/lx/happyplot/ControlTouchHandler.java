/*
 * A touch listener on the menu's centre control that toggles the arc when the finger lifts.
 */
package com.valleren.lx.happyplot;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the centre control opens the arc (its items grow out of the centre) or closes it, and
 * tells the menu's ControlTouchListener.
 */
class ControlTouchHandler implements View.OnTouchListener {
	final ArcMenu menu;

	ControlTouchHandler(ArcMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			// Consumes the down event so the up of the same touch reaches this listener; other
			// actions are left unconsumed.
			return event.getAction() == MotionEvent.ACTION_DOWN;
		}
		if (menu.arcLayout.isExpanded()) {
			menu.collapse();
		} else {
			// Expanding first makes the layout place the items on the arc; then they are shown and
			// each starts its rotate animation.
			menu.arcLayout.setExpanded(true);
			menu.setArcVisibility(true);
			for (int i = 0; i < menu.arcLayout.getChildCount(); i++) {
				menu.arcLayout.getChildAt(i).startAnimation(ArcMenu.createRotateAnimation(true));
			}
		}
		if (menu.controlTouchListener != null) {
			// The state is read after the toggle, so the listener gets true when the arc has just
			// opened.
			menu.controlTouchListener.onControlTouched(menu.arcLayout.isExpanded());
		}
		return true;
	}
}
