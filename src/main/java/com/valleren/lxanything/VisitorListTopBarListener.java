/*
 * Top-bar handler for the visitor list; all of its behaviour comes from BackTopBarListener.
 */
package com.valleren.lxanything;

/**
 * The visitor list's top bar: back closes the screen.
 */
class VisitorListTopBarListener extends BackTopBarListener {
	VisitorListTopBarListener(VisitorListAct activity) {
		super(activity);
	}
}
