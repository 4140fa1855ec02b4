/*
 * Runs a job on a worker thread and ties its progress dialog to the activity's lifecycle. The
 * dialog is shown on start and hidden on stop, and CleanupTask removes it when the job ends or the
 * activity is destroyed.
 */
package com.valleren.view;

import android.app.ProgressDialog;
import android.os.Handler;

import com.valleren.activity.ActivityListener;
import com.valleren.activity.MonitoredActivity;

class ProgressRunnable extends ActivityListener implements Runnable {

	final MonitoredActivity activity;
	final ProgressDialog dialog;
	private final Runnable task;
	private final Handler handler;
	private final Runnable cleanupRunnable = new CleanupTask(this);

	public ProgressRunnable(MonitoredActivity activity, Runnable job,
			ProgressDialog dialog, Handler handler) {
		this.activity = activity;
		this.dialog = dialog;
		this.task = job;
		// Registration happens in the constructor, so lifecycle events reach this object before
		// the worker thread starts.
		this.activity.addLifeCycleListener(this);
		this.handler = handler;
	}

	@Override
	public void onActivityDestroyed(MonitoredActivity activity) {
		cleanupRunnable.run();
		// Cleanup has just run, so any posted copy that has not run yet is dropped.
		handler.removeCallbacks(cleanupRunnable);
	}

	@Override
	public void onActivityStarted(MonitoredActivity activity) {
		dialog.show();
	}

	@Override
	public void onActivityStopped(MonitoredActivity activity) {
		dialog.hide();
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			// The finally block posts cleanup even if the job throws, so the dialog is still
			// dismissed.
			handler.post(cleanupRunnable);
		}
	}

}
