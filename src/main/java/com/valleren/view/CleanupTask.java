/*
 * Ends a progress job by stopping lifecycle callbacks for the owner and dismissing the dialog if
 * it still has a window.
 */
package com.valleren.view;

class CleanupTask implements Runnable {

	final ProgressRunnable owner;

	CleanupTask(ProgressRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.removeLifeCycleListener(owner);
		if (owner.dialog.getWindow() != null) {
			owner.dialog.dismiss();
		}
	}
}
