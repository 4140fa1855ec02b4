/*
 * The task runs on a java.util.Timer thread, which cannot touch views, so run moves to the
 * activity's UI thread before asking the input method manager to show the keyboard for view.
 */
package com.valleren.lxanything.custom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the keyboard for the view, once the dialog that holds it shows.
 */
class ShowKeyboardTask extends TimerTask {
	final SelectCustomTag activity;
	final View view;

	ShowKeyboardTask(SelectCustomTag activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
