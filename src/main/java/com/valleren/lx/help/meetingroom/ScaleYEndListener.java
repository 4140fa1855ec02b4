/*
 * Animator listener that, when the animation starts, adds the gift image to the fragment's root
 * view if the image has no parent yet and the root is a ViewGroup.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The picked message's gift grows over its row (added to the page while it grows).
 */
final class ScaleYEndListener extends AnimatorListenerAdapter {
	final ViseChattingFrag frag;
	final View item;
	final int timeFrameHeight;
	final ImageView giftImage;

	ScaleYEndListener(ViseChattingFrag frag, View item, int timeFrameHeight, ImageView giftImage) {
		this.frag = frag;
		this.item = item;
		this.timeFrameHeight = timeFrameHeight;
		this.giftImage = giftImage;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The parent check keeps a restart from adding the same image twice, which the framework
		// rejects for a view that already has a parent.
		if (giftImage.getParent() == null && frag.getView() instanceof ViewGroup) {
			((ViewGroup) frag.getView()).addView(giftImage);
		}
	}
}
