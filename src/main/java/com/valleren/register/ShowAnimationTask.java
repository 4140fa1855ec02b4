/*
 * Starts a 0 to 360 degree rotation on the activity's loading logo, then makes the logo visible.
 */
package com.valleren.register;

import android.view.View;

/**
 * 启动旋转动画并显示图标
 */
class ShowAnimationTask implements Runnable {
	final RegAlienAct3 activity;
	
	ShowAnimationTask(RegAlienAct3 act) {
		this.activity = act;
	}
	
	@Override
	public void run() {
		activity.loadingLogo.startAnimation(activity.createRotateAnimation(0, 360));
		activity.loadingLogo.setVisibility(View.VISIBLE);
	}
}
