/*
 * Only binds BackTopBarListener's back behaviour to RepeatPersonList.
 */
package com.valleren.lxanything;

/**
 * The top bar of the people at one point: back closes the screen.
 */
class RepeatPersonTopBarListener extends BackTopBarListener {
	RepeatPersonTopBarListener(RepeatPersonList activity) {
		super(activity);
	}
}
