/*
 * Implemented by the menu's owner and kept in ArcMenu.controlTouchListener, which may be left
 * unset.
 */
package com.valleren.lx.happyplot;

/**
 * Told when the centre control of an ArcMenu is tapped, with whether its arc is now open.
 */
interface ControlTouchListener {
	void onControlTouched(boolean expanded);
}
