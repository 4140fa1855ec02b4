/*
 * Plays a GIF's animation on click and posts a GifCoverRunnable that switches it back to its cover
 * 3000 ms later; each click posts another one.
 */
package com.valleren.im;

import android.os.Handler;
import android.view.View;

import com.ant.liao.GifView;

class GifClickListener implements View.OnClickListener {
	final IMCursorAdapter adapter;
	final GifView gifView;

	GifClickListener(IMCursorAdapter ca, GifView view) {
		adapter = ca;
		gifView = view;
	}

	@Override
	public void onClick(View v) {
		gifView.showAnimation();
		final Handler handler = new Handler();
		handler.postDelayed(new GifCoverRunnable(this), 3000);
	}
}
