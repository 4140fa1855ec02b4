package com.valleren.lxanything;

/**
 * The details' top bar: back closes the screen.
 */
class TopBarListener extends BackTopBarListener {
	TopBarListener(AnythingDetailsAct activity) {
		super(activity);
	}
}
