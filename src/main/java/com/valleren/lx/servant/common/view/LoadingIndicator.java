/*
 * Draws a loading icon centered in a view and rotates it a little on each draw. The bitmap is
 * cached in a static field, and the paint is a static field that each constructor replaces. Each
 * instance fixes its own matrix, pivot and scale on its first drawLoading call. With autoSchedule,
 * every draw rotates the matrix 8 degrees and, while the view is visible, queues a redraw on the
 * shared ViewInvalidator, which keeps the animation going.
 */
package com.valleren.lx.servant.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.ServantUtils;

public class LoadingIndicator {

	private static final String tag = LoadingIndicator.class.getSimpleName();

	private static Bitmap loadingBitmap;

	public final Bitmap getLoadingBitmap() {
		if (loadingBitmap == null) {
			BitmapDrawable bmpDrawable = (BitmapDrawable) ((ServantUtils
					.getApplication()).getResources().getDrawable(
					R.drawable.ms_ic_loading_dark));
			loadingBitmap = bmpDrawable.getBitmap();
		}
		return loadingBitmap;
	}

	private Matrix matrix = null;

	private int pivotX;
	private int pivotY;

	private float scale;
	private static ViewInvalidator invalidator = new ViewInvalidator();

	private static Paint paint;

	public LoadingIndicator() {
		this.getLoadingBitmap();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	public final void drawLoading(View view, Canvas canvas, int oriWidth,
			int oriHeight, boolean autoSchedule) {
		Bitmap bitmap = getLoadingBitmap();

		// Pivots are still 0 on the first call, so the passed size is used then; later calls
		// center within at least the bitmap's own size.
		int viewWidth = Math.max(oriWidth, pivotX * 2);
		int viewHeight = Math.max(oriHeight, pivotY * 2);

		if (matrix == null) {
			matrix = new Matrix();
			pivotX = bitmap.getWidth() / 2;
			pivotY = bitmap.getHeight() / 2;
			// Fits the bitmap to the first oriWidth, e.g. 48 over a 96-pixel bitmap gives 0.5.
			scale = (float) (1.0 * oriWidth / (bitmap.getWidth()));
		}

		if (autoSchedule) {
			matrix.postRotate(8, pivotX, pivotY);
		}

		canvas.save();
		canvas.translate(viewWidth / 2f - pivotX * scale, viewHeight / 2f - pivotY * scale);
		canvas.scale(scale, scale);

		canvas.drawBitmap(bitmap, matrix, paint);
		canvas.restore();

		if (autoSchedule) {
			if (view.getVisibility() != View.VISIBLE) {

				// view is hidden
				return;
			}

			invalidator.scheduleInvalidate(view);
		}
	}
}
