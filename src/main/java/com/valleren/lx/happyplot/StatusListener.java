/*
 * One callback per change of state; implementers receive only the new state.
 */
package com.valleren.lx.happyplot;

/**
 * Told when an ArcLayout opens its arc of items or closes it.
 */
interface StatusListener {
	void onStatusChanged(boolean expanded);
}
