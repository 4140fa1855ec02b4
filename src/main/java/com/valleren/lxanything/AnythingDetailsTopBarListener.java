/*
 * Top bar of the details screen; back finishes it through BackTopBarListener.
 */
package com.valleren.lxanything;

/**
 * The details' top bar: back closes the screen.
 */
class AnythingDetailsTopBarListener extends BackTopBarListener {
	AnythingDetailsTopBarListener(AnythingDetailsAct activity) {
		super(activity);
	}
}
