/*
 * Animation listener that schedules an image swap for the middle of the flip.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 品牌、年龄图标翻转时换图：翻到一半（侧面朝前）时换成 resId 的图
 */
class IconToggle implements Animation.AnimationListener {

	final ImageView view;
	final int resId;

	IconToggle(ImageView view, int resId) {
		this.view = view;
		this.resId = resId;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// ToggleImageTask runs after half of DeclarationFragment.animDuration, e.g. 150 ms for 300
		// ms; the delay comes from that constant, not from the duration of the animation that
		// started.
		view.postDelayed(new ToggleImageTask(this), DeclarationFragment.animDuration / 2);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
