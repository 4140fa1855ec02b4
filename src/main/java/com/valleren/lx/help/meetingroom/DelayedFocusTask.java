/*
 * Timer task that, when it fires, posts a request to the activity's UI thread to show the soft
 * keyboard for the given view.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the keyboard for the label's input once the dialog shows.
 */
final class DelayedFocusTask extends TimerTask {
	final CustomImLabelAct activity;
	final View view;

	DelayedFocusTask(CustomImLabelAct activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		// The timer runs this on its own thread, so the keyboard call is passed to the activity's
		// UI thread, where view work belongs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
