/*
 * Animator listener that makes the fragment's gift tip layout visible when the animation starts,
 * so it appears as the motion begins rather than before.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The tip of a sent message shows while it rises.
 */
final class GiftTipHideListener extends AnimatorListenerAdapter {
	final MainChattingFrag frag;

	GiftTipHideListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		frag.giftTipLayout.setVisibility(View.VISIBLE);
	}
}
