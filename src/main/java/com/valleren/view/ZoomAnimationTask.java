/*
 * Animates a zoom linearly over duration milliseconds, reposting itself through the target's
 * handler until the elapsed time reaches the duration.
 */
package com.valleren.view;

class ZoomAnimationTask implements Runnable{

	final float startZoom;
	final float focusY;
	final float focusX;
	final ImageViewTouchBase target;
	final float duration;
	final long startTime;
	final float zoomStep;
	
	ZoomAnimationTask(
			final ImageViewTouchBase target,
			final float duration,
			final long startTime,
			final float startZoom,
			final float zoomStep,
			final float focusX,
			final float focusY){
		this.target = target;
		this.duration = duration;
		this.startTime = startTime;
		this.startZoom = startZoom;
		this.zoomStep = zoomStep;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	public void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is clamped so the last frame lands exactly at startZoom + zoomStep *
		// duration; e.g. 1 + 0.005 * 200 gives 2.
		float currentMs = Math.min(duration, now - startTime);
		float newScale = startZoom + zoomStep * currentMs;
		target.zoomTo( newScale, focusX, focusY );
		if (currentMs < duration) {
			target.handler.post( this );
		}
	}
}
