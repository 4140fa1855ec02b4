/*
 * A dialog that closes on any touch it receives; HomeActivity uses it with a fullscreen style for
 * the score tip.
 */
package com.valleren.lx.servant.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

class FullscreenScoreDialog extends Dialog {
	final HomeActivity activity;

	FullscreenScoreDialog(HomeActivity activity, Context context,
			int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch, whatever its action, dismisses the dialog, which fires the dismiss listener
		// that HomeActivity set on it.
		dismiss();
		return false;
	}
}
