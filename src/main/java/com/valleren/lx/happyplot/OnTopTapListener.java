/*
 * Maps a three-button top bar to two actions: button 1 finishes the hosting activity, button 3
 * calls onRightTap, and button 2 does nothing.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * A top bar whose left button goes back (it closes the screen) and whose right button does what
 * onRightTap says.
 */
abstract class OnTopTapListener implements ThreeButtonListener {
	public abstract void onRightTap();

	@Override
	public void onButton1Click(View v) {
		Context context = v.getContext();
		// When the view's context is not an Activity, the left tap does nothing.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		onRightTap();
	}
}
