/*
 * ImageView that handles its own gestures through a scale detector and a tap detector, which both
 * get every touch event. Zoom is applied with the view's scaleX and scaleY around the finger's
 * pivot, and always kept between 1 and MAX_SCALE. Drags move the view through its translation.
 * zoomTo also tells the parent pager to stop intercepting touches while zoomed, so drags move the
 * image instead of changing pages.
 */
package com.valleren.util.imageViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image of the picture pager: pinch or double tap zooms it (1x to 3x), a drag moves the zoomed
 * image, and a single tap is reported to the close listener. Zooming is off while setZoomable(false).
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;

	private boolean zoomable = true;
	private OnCloseListener closeListener;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector tapDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (!zoomable) {
					return false;
				}
				setPivotX(detector.getFocusX());
				setPivotY(detector.getFocusY());
				// The factor multiplies the current scale: 2.5 times 1.5 gives 3.75, which zoomTo
				// clamps to 3.
				zoomTo(getScaleX() * detector.getScaleFactor());
				return true;
			}
		});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (closeListener != null) {
					closeListener.onClose();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (zoomable) {
					setPivotX(e.getX());
					setPivotY(e.getY());
					// Toggles between 1x and 2x; from any zoom above 1, including 3x, it goes back
					// to 1x.
					zoomTo(getScaleX() > 1f ? 1f : 2f);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// At 1x the scroll is not consumed and the image is not moved.
				if (getScaleX() <= 1f) {
					return false;
				}
				// dx and dy are the distance since the last scroll event, so subtracting them
				// makes the image follow the finger.
				setTranslationX(getTranslationX() - dx);
				setTranslationY(getTranslationY() - dy);
				return true;
			}
		});
	}

	private void zoomTo(float scale) {
		// Clamps to [1, 3], so a pinch can never shrink the image below its fitted size.
		scale = Math.max(1f, Math.min(MAX_SCALE, scale));
		setScaleX(scale);
		setScaleY(scale);
		// Resetting translation at 1x recentres an image that was moved while zoomed.
		if (scale == 1f) {
			setTranslationX(0);
			setTranslationY(0);
		}
		// While zoomed the pager must not take the drags that move the image.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		}
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		// Turning zoom off resets the scale to 1x, which also lets the pager take drags again.
		if (!zoomable) {
			zoomTo(1f);
		}
	}

	public void setOnCloseImagePagerActivityListener(OnCloseListener listener) {
		this.closeListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so the detectors see its later events.
		return true;
	}
}
