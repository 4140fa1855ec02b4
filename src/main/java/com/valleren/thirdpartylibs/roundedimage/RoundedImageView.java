/*
 * Clips the canvas to a rounded rectangle over the whole view before ImageView draws, then
 * restores it. The path and rectangle are reused across frames, and the base class always draws
 * with no clipping.
 */
package com.valleren.thirdpartylibs.roundedimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose picture is clipped to a rectangle with rounded corners. The corner radius, in
 * pixels, is what getDefaultRadius returns; subclasses choose it. With 0 the image is drawn as is.
 */
public class RoundedImageView extends ImageView {
	/**
	 * Reused objects that are rebuilt on every draw, so size changes are picked up without
	 * allocating in onDraw.
	 */
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected float getDefaultRadius() {
		return 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getDefaultRadius();
		// Any non-positive radius skips clipping; -1 behaves like 0.
		if (radius <= 0) {
			super.onDraw(canvas);
			return;
		}
		// The bounds take the full view size, padding included, so the corners round the view's
		// edge rather than the image content.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		// Equal x and y radii give circular corners; a radius of 50 on a 100x100 view clips to a
		// circle.
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore bracket the clip so it does not affect anything drawn later on the same
		// canvas.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
