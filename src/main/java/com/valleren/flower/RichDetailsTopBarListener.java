/*
 * All behaviour comes from CloseTopBarListener; this subclass only fixes the activity type.
 */
package com.valleren.flower;

/**
 * Button 1 closes the sender's records; the other buttons do nothing.
 */
class RichDetailsTopBarListener extends CloseTopBarListener {

	RichDetailsTopBarListener(RichPersonDetailsAct activity) {
		super(activity);
	}
}
