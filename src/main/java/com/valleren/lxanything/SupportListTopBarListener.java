/*
 * Top-bar handler for the support list; all of its behaviour comes from BackTopBarListener.
 */
package com.valleren.lxanything;

/**
 * The support list's top bar: back closes the screen.
 */
class SupportListTopBarListener extends BackTopBarListener {
	SupportListTopBarListener(SupportListAct activity) {
		super(activity);
	}
}
