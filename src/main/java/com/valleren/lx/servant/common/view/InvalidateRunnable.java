/*
 * Invalidates each view queued in its ViewInvalidator, then empties the queue, under the owner
 * lock that scheduleInvalidate also takes.
 */
package com.valleren.lx.servant.common.view;

import android.view.View;

class InvalidateRunnable implements Runnable {

	final ViewInvalidator owner;

	InvalidateRunnable(ViewInvalidator owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		synchronized (owner) {
			for (View view : owner.pendingViews) {
				view.invalidate();
			}

			owner.pendingViews.clear();
		}
	}
}
