/*
 * Top bar of the achievements screen; it reuses BackTopBarListener, so back finishes it.
 */
package com.valleren.lxanything;

/**
 * The achievements' top bar: back closes the screen.
 */
class AchieveTopBarListener extends BackTopBarListener {
	AchieveTopBarListener(AchieveAct activity) {
		super(activity);
	}
}
