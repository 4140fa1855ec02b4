/*
 * Animator listener that sets the gift tip layout to GONE when the animation ends, so the hidden
 * tip takes no layout space.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The tip of a sent message is gone once it slid off.
 */
final class GiftTipSequenceListener extends AnimatorListenerAdapter {
	final MainChattingFrag frag;

	GiftTipSequenceListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		frag.giftTipLayout.setVisibility(View.GONE);
	}
}
