/*
 * Manages the floating copy of a picked message in ViseChattingFrag: the copy is attached when the
 * animation starts and detached when it ends, and then the fragment's messages are refreshed.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.im.IM;

/**
 * The picked message's copy has slid out: it leaves the page and the list shows the message as
 * picked.
 */
final class BubbleRemoveListener extends AnimatorListenerAdapter {
	final ViseChattingFrag frag;
	final View copy;
	final View item;
	final IM im;

	BubbleRemoveListener(ViseChattingFrag frag, View copy, View item, IM im) {
		this.frag = frag;
		this.copy = copy;
		this.item = item;
		this.im = im;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The copy is added only when it has no parent and the fragment's root is a ViewGroup, so
		// a copy that is already attached is not added twice.
		if (copy.getParent() == null && frag.getView() instanceof ViewGroup) {
			((ViewGroup) frag.getView()).addView(copy);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The copy is removed from whatever parent it has at the end, and refreshMessages runs
		// even if it had none.
		if (copy.getParent() instanceof ViewGroup) {
			((ViewGroup) copy.getParent()).removeView(copy);
		}
		frag.refreshMessages();
	}
}
