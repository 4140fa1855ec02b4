/*
 * Shows RegAlienAct2's loading logo and starts a full 0-to-360 degree rotation on it. It touches
 * views, so it has to run on the UI thread.
 */
package com.valleren.register;

import android.view.View;

class LoadingAnimationRunnable implements Runnable {

	final RegAlienAct2 activity;


	LoadingAnimationRunnable(RegAlienAct2 activity){
		this.activity = activity;

	}

	@Override
	public void run() {
		activity.loadingLogo.startAnimation(activity.createRotateAnimation(0f, 360f));
		activity.loadingLogo.setVisibility(View.VISIBLE);
	}

}
