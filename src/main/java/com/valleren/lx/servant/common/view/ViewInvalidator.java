/*
 * Collects views to redraw in a set, so duplicates collapse. Each scheduleInvalidate posts
 * InvalidateRunnable 100 ms later on the handler, and that runnable invalidates and clears the set
 * under this object's lock.
 */
package com.valleren.lx.servant.common.view;

import android.os.Handler;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

class ViewInvalidator {
	private Handler handler = new Handler();

	public void scheduleInvalidate(View view) {
		synchronized (this) {
			pendingViews.add(view);

			if (!scheduled) {
				handler.postDelayed(flushRunnable, 100);
			}
		}
	}

	private boolean scheduled = false;

	Set<View> pendingViews = new HashSet<View>();

	private Runnable flushRunnable = new InvalidateRunnable(this);

}
