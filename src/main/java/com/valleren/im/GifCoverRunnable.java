/*
 * Delayed task that switches the clicked GIF view back to its cover.
 */
package com.valleren.im;

class GifCoverRunnable implements Runnable { 
	final GifClickListener click;

	GifCoverRunnable(GifClickListener clickListener) {
		click = clickListener;
	}

	@Override
	public void run() {
		click.gifView.showCover();
	}
}
