/*
 * Animator listener for the gift image's fade-out; when the animation ends, it detaches the image
 * from its parent layout.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The gift, faded out, leaves the page.
 */
final class FadeOutEndListener extends AnimatorListenerAdapter {
	final ViseChattingFrag frag;
	final ImageView giftImage;

	FadeOutEndListener(ViseChattingFrag frag, ImageView giftImage) {
		this.frag = frag;
		this.giftImage = giftImage;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// If the image is already detached, the instanceof test fails on a null parent and nothing
		// happens, so a repeated end call is harmless.
		if (giftImage.getParent() instanceof ViewGroup) {
			((ViewGroup) giftImage.getParent()).removeView(giftImage);
		}
	}
}
