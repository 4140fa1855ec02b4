/*
 * Builds guide 35 when run and keeps it in tipPopup, where the activity can reach it afterwards.
 */
package com.valleren.lxanything;

import com.valleren.guide.GuidePopup;

/**
 * Shows the main screen's guide (35) once its tabs are laid out.
 */
class MainTipRunnable implements Runnable {
	final AnyThingMainAct activity;

	MainTipRunnable(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tipPopup = new GuidePopup(activity, 35);
		activity.tipPopup.show();
	}
}
