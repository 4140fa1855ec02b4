/*
 * Hides the soft keyboard from the root view's window whenever the picture area is touched.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the pictures closes the soft keyboard.
 */
class PhotoGroupTouchListener implements View.OnTouchListener {

	final ScDynamicPublishFragment owner;
	final View rootView;

	PhotoGroupTouchListener(ScDynamicPublishFragment owner, View rootView) {
		this.owner = owner;
		this.rootView = rootView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		// Returning false leaves the event unconsumed, so the touched views still receive their
		// own clicks and scrolls.
		return false;
	}
}
