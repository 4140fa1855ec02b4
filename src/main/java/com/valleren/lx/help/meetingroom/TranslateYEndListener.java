/*
 * When the animation ends, both translations are set back to 0, so the bubble returns to its
 * layout position whatever offsets it had moved by.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The gift's bubble goes back in place once it has moved up.
 */
final class TranslateYEndListener extends AnimatorListenerAdapter {
	final ViseChattingFrag frag;
	final View bubble;
	final int moveX;
	final int moveY;

	TranslateYEndListener(ViseChattingFrag frag, View bubble, int moveX, int moveY) {
		this.frag = frag;
		this.bubble = bubble;
		this.moveX = moveX;
		this.moveY = moveY;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		bubble.setTranslationX(0);
		bubble.setTranslationY(0);
	}
}
