/*
 * Frees a chat screen's heavy resources on its own thread: the list's cursor is detached, and the
 * background bitmap is recycled, both through the activity's shared fields.
 */
package com.valleren.im;

/**
 * Releases the adapter's cursor and the background bitmap; exceptions are ignored.
 */
class ResourceReleaseThread extends Thread {
	final IMConverDetailsAct activity;

	ResourceReleaseThread(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		// Both steps share one try, so an exception in the cursor step skips the bitmap step.
		try {
			if (activity.adapter != null)
				activity.adapter.changeCursor(null);
			// Checked so a bitmap is never recycled twice; the field is nulled so it is not used
			// after recycling.
			if ((activity.backgroundBitmap != null)
					&& (!activity.backgroundBitmap
							.isRecycled())) {
				activity.backgroundBitmap.recycle();
				activity.backgroundBitmap = null;
			}
		} catch (Exception e) {

		}
	}
}
