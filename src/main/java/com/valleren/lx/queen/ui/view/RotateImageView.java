/*
 * Rounded image view that draws its source image rotated by an angle taken from XML attributes,
 * then lets the superclass draw on top. The canvas is saved before drawing and restored after, so
 * the rotation does not leak to later drawing.
 */
package com.valleren.lx.queen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valleren.lx.servant.StyleableAttributes;
import com.valleren.lx.servant.common.view.RoundedImageView;

public class RotateImageView extends RoundedImageView {

	private float rotation = 0;
	private Drawable drawable = null;
	private Drawable backgroundDrawable;
	private int offsetX;
	private int offsetY;

	public RotateImageView(Context context) {
		super(context);
	}

	public RotateImageView(Context context, AttributeSet attr) {
		super(context, attr);

		// Attributes are read by position: 0 is the rotation in degrees, 1 is the x offset and 2
		// is the y offset, each defaulting to 0.
		TypedArray styles = context.obtainStyledAttributes(attr,
				StyleableAttributes.RotateImageView);

		rotation = styles
				.getFloat(0, 0);
		offsetX = styles.getInteger(
				1, 0);
		offsetY = styles.getInteger(
				2, 0);

		// onDraw reads these captured fields rather than calling getDrawable() again.
		drawable = this.getDrawable();
		backgroundDrawable = this.getBackground();
	}

	public RotateImageView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);

		TypedArray styles = context.obtainStyledAttributes(attr,
				StyleableAttributes.RotateImageView);

		rotation = styles
				.getFloat(0, 0);
		offsetX = styles.getInteger(
				1, 0);
		offsetY = styles.getInteger(
				2, 0);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				// The pivot is half the drawable's minimum size, so a 100x60 image turns around
				// (50, 30) and is drawn at the origin without the offsets.
				canvas.rotate(rotation, drawable.getMinimumWidth() / 2,
						drawable.getMinimumHeight() / 2);
				canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), 0, 0,
						null);
			} else {
				// This bitmap is freshly created and the drawable is never drawn into it, so a new
				// empty bitmap is made on every draw. A drawable without intrinsic size takes the
				// view's size.
				int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
				int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
				// Bitmap.createBitmap rejects a zero or negative size, so each side is clamped to
				// at least 1 pixel.
				Bitmap b = Bitmap.createBitmap(
						Math.max(1, w),
						Math.max(1, h),
						Bitmap.Config.ARGB_8888);
				// Translating first makes the rotation pivot the bitmap centre measured from the
				// offset point.
				canvas.translate(offsetX, offsetY);
				canvas.rotate(rotation, b.getWidth() / 2, b.getHeight() / 2);
				canvas.drawBitmap(b, 0, 0, null);
			}
		}
		// This runs before restore, so the superclass's own drawing also gets the rotation.
		super.onDraw(canvas);
		canvas.restore();
	}
}
