/*
 * Stops the title field from being edited. Returning true consumes every touch event, and on
 * finger lift the adapter shows the default-album warning.
 */
package com.valleren.photoswall;

import android.view.MotionEvent;
import android.view.View;

class NameEditTouchListener implements View.OnTouchListener {
	final AlbumItemAdapter adapter;

	NameEditTouchListener(AlbumItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.showDefaultAlbumWarning();
		}

		return true;
	}
}
