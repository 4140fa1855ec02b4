/*
 * Adds nothing to BackTopBarListener; it only binds it to HelpList.
 */
package com.valleren.lxanything;

/**
 * The help list's top bar: back closes the screen.
 */
class HelpTopBarListener extends BackTopBarListener {
	HelpTopBarListener(HelpList activity) {
		super(activity);
	}
}
