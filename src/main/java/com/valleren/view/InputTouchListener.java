/*
 * On a touch of the text box, focuses it; on release it opens the soft input, schedules
 * SoftInputHeightRunnable after 200 ms, and fires openInputListener.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
	final BottomIMBar bar;

	InputTouchListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch( View View, MotionEvent event) {
		bar.textEdit.requestFocus();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			bar.toggleSoftInput(true, new VoidCallback() {
				public void onAction() {
				}
			});
			bar.handler.postDelayed(new SoftInputHeightRunnable(this), 200L);
			if (bar.openInputListener != null)
				bar.openInputListener.onAction();
		}
		// Returns false so the text box still handles the touch itself.
		return false;
	}
}
