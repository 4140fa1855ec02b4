package com.valleren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the crop screen. The shown matrix is a base matrix, which fits the (rotated)
 * bitmap into the view, followed by a user matrix that holds the zoom and pan; getScale is the
 * user zoom, 1 when the image just fits. Subclasses follow pans in onScroll and zooms in onScale.
 */
public class ImageViewTouchBase extends ImageView {
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];

	protected final BitmapImage displayedBitmap = new BitmapImage(null);
	final Handler handler = new Handler();
	int viewLeft, viewRight, viewTop, viewBottom;
	private float maxZoom = 1f;
	private Runnable onLayoutRunnable;

	public ImageViewTouchBase(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewLeft = left;
		viewRight = right;
		viewTop = top;
		viewBottom = bottom;
		Runnable r = onLayoutRunnable;
		if (r != null) {
			onLayoutRunnable = null;
			r.run();
		}
		if (displayedBitmap.getBitmap() != null) {
			fitBaseMatrix(displayedBitmap, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	public void setBitmap(Bitmap bitmap, boolean resetZoom) {
		setImage(new BitmapImage(bitmap), resetZoom);
	}

	/** Shows the image; before the first layout this waits for it, since fitting needs the size. */
	public void setImage(BitmapImage image, boolean resetZoom) {
		if (getWidth() <= 0) {
			onLayoutRunnable = new ImageSetTask(this, image, resetZoom);
			return;
		}
		if (image.getBitmap() != null) {
			fitBaseMatrix(image, baseMatrix);
			super.setImageBitmap(image.getBitmap());
		} else {
			baseMatrix.reset();
			super.setImageBitmap(null);
		}
		displayedBitmap.setBitmap(image.getBitmap());
		displayedBitmap.setRotation(image.getRotation());
		if (resetZoom) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
		maxZoom = computeMaxZoom();
	}

	public void setBitmapImage(BitmapImage image, boolean resetZoom) {
		setImage(image, resetZoom);
	}

	/** Moves the image back so it fills, or is centred in, the view along the given axes. */
	protected void center(boolean horizontal, boolean vertical) {
		if (displayedBitmap.getBitmap() == null) {
			return;
		}
		RectF rect = new RectF(0, 0, displayedBitmap.getBitmap().getWidth(), displayedBitmap.getBitmap().getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0, deltaY = 0;
		if (vertical) {
			int viewHeight = getHeight();
			if (rect.height() < viewHeight) {
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (rect.width() < viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		onScroll(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	public void centerImage(boolean horizontal, boolean vertical) {
		center(horizontal, vertical);
	}

	public float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/** Pans the image by the given distance in view pixels. */
	protected void onScroll(float distanceX, float distanceY) {
		suppMatrix.postTranslate(distanceX, distanceY);
	}

	/** Multiplies the zoom by scale around the given view point. */
	protected void onScale(float scale, float centerX, float centerY) {
		suppMatrix.postScale(scale, scale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
	}

	protected void panBy(float dx, float dy) {
		onScroll(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	protected void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.min(scale, maxZoom);
		onScale(scale / getScale(), centerX, centerY);
		center(true, true);
	}

	/** Zooms to scale in steps over durationMs milliseconds. */
	protected void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		float startScale = getScale();
		float stepPerMs = (scale - startScale) / durationMs;
		handler.post(new ZoomAnimationTask(this, durationMs, System.currentTimeMillis(), startScale, stepPerMs,
				centerX, centerY));
	}

	private Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** Fits the image into the view (at most 3x enlarged) and centres it. */
	private void fitBaseMatrix(BitmapImage image, Matrix matrix) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float w = image.getDisplayWidth();
		float h = image.getDisplayHeight();
		matrix.reset();
		float scale = Math.min(Math.min(viewWidth / w, 3f), Math.min(viewHeight / h, 3f));
		matrix.postConcat(image.getRotateMatrix());
		matrix.postScale(scale, scale);
		matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
	}

	/** A zoom at which the image is four times the size that fills the view. */
	private float computeMaxZoom() {
		if (displayedBitmap.getBitmap() == null) {
			return 1f;
		}
		float fw = (float) displayedBitmap.getDisplayWidth() / getWidth();
		float fh = (float) displayedBitmap.getDisplayHeight() / getHeight();
		return Math.max(1f, Math.max(fw, fh) * 4);
	}
}
