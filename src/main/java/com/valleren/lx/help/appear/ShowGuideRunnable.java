/*
 * Stores the new GuidePopup in activity.guidePopup before showing it, so the activity keeps a
 * reference to the popup on screen.
 */
package com.valleren.lx.help.appear;

import com.valleren.guide.GuidePopup;

/**
 * Creates and shows the guide popup with id 28. It runs posted to the top bar, after layout.
 */
class ShowGuideRunnable implements Runnable{
	
	final AppearMainAct activity;
	
	ShowGuideRunnable(AppearMainAct activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.guidePopup = new GuidePopup(activity, 28);
		activity.guidePopup.show();
	}

}
