/*
 * Handles the three top-bar buttons of the activity-creation screen: button 1 hides the soft
 * keyboard and then closes the screen after a delay, button 3 submits the form through the
 * activity, and button 2 does nothing.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ActivityCreateButtonListener implements ThreeButtonListener {
	
	final ActivityCreateAct activity;
	
	ActivityCreateButtonListener(final ActivityCreateAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButton1Click(View v) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.getPlotView().getTopBar().getWindowToken(), 0);
		Handler myhandler = new Handler();
		// Closing is deferred by 400 ms through a Handler bound to the calling thread's looper, so
		// ActivityFinisher runs only after the keyboard hide request above has been issued.
		myhandler.postDelayed(new ActivityFinisher(this), 400);
	}

	@Override
	public void onButton2Click(View v) {
		//no implements for button 2.
	}

	@Override
	public void onButton3Click(View v) {
		activity.submit();
	}
}
