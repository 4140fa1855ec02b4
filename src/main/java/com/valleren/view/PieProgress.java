/*
 * Draws a pie-style progress indicator: a full background disc with a foreground wedge sweeping
 * clockwise from 12 o'clock by progress degrees. buildBitmap renders the pie into a cached ARGB
 * bitmap whenever the size, a color or the progress changes, and onDraw only centers that bitmap
 * in the view. Colors come from the PieProgress styleable attributes, defaulting to white on
 * black, and the pie is inset by padding on every side.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.valleren.lx.help.R;

public class PieProgress extends View
{

	/**
	 * Bitmap-space bounds starting at 0,0; innerRect is a centered square with 0.84 times the
	 * largest radius that fits.
	 */
	private final RectF outerRect;
	private final RectF innerRect;
	private int progress;
	private final Paint foregroundPaint;
	private final Paint backgroundPaint;
	private final Paint clearPaint;
	private int foregroundColor;
	private int backgroundColor;
	private Bitmap buffer;
	private static final Xfermode clearXfermode;
	private float padding;

	static
	{
		clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	}

	{
		outerRect = new RectF();
		innerRect = new RectF();
		foregroundPaint = new Paint();
		backgroundPaint = new Paint();
		clearPaint = new Paint();
		foregroundColor = Color.WHITE;
		backgroundColor = Color.BLACK;
	}

	public PieProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(context.obtainStyledAttributes(attrs, R.styleable.PieProgress));
		Resources resources = context.getResources();
		float density = resources.getDisplayMetrics().density;
		// The extra padding is 0, so padding equals the dimension resource alone.
		float defaultPadding = 0 * density;
		padding = resources.getDimension(R.dimen.actionbar_vertival_padding) + defaultPadding;

		foregroundPaint.setColor(foregroundColor);
		foregroundPaint.setAntiAlias(true);

		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setAntiAlias(true);

		clearPaint.setXfermode(clearXfermode);
		clearPaint.setAntiAlias(true);
	}

	private void buildBitmap()
	{
		if (outerRect == null)
			return;
		// A padding larger than half the view gives a zero or negative size, and the old bitmap,
		// or none, is kept.
		if ((int) outerRect.width() <= 0 || (int) outerRect.height() <= 0)
			return;
		buffer = Bitmap.createBitmap((int) outerRect.width(), (int) outerRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(buffer);
		// Start angle -90 is 12 o'clock, and the sweep is measured in degrees, so progress 90
		// fills a quarter.
		canvas.drawArc(outerRect, -90, 360, true, backgroundPaint);
		// For progress 0 to 2 the wedge is too thin to see, so a vertical radius from the center
		// to the top marks the start.
		if (progress < 3)
			canvas.drawLine(outerRect.width() / 2, outerRect.height() / 2, outerRect.width() / 2, 0, foregroundPaint);
		canvas.drawArc(outerRect, -90, progress, true, foregroundPaint);
		postInvalidate();
	}

	private void readAttributes(TypedArray attributes)
	{
		// Indexes 0 and 1 are the first two attributes in the PieProgress styleable; missing
		// values keep the defaults.
		foregroundColor = attributes.getColor(0, foregroundColor);
		backgroundColor = attributes.getColor(1, backgroundColor);
		attributes.recycle();
	}

	protected void onDraw(Canvas canvas)
	{
		if (buffer == null)
			return;
		// With a 100 px wide view and 10 px padding the bitmap is 80 px wide and is drawn at 50 -
		// 40 = 10.
		canvas.drawBitmap(buffer, getWidth() / 2 - buffer.getWidth() / 2, getHeight() / 2 - buffer.getHeight() / 2,
				null);
	}

	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight)
	{
		float usableWidth = width - padding * 2;
		float usableHeight = height - padding * 2;
		// outerRect uses the full usable width and height, so a non-square view draws an ellipse
		// rather than a circle.
		float maxRadius = Math.min(usableWidth / 2, usableHeight / 2);
		outerRect.set(0, 0, usableWidth, usableHeight);
		float usedRadius = maxRadius * 0.84f;
		innerRect.set(usableWidth / 2 - usedRadius, usableHeight / 2 - usedRadius, usableWidth / 2 + usedRadius,
				usableHeight / 2 + usedRadius);
		buildBitmap();
	}

	public void setBackgroundColor(int backgroundColor)
	{
		// Rebuilds the cached bitmap, so the new color shows at once.
		this.backgroundColor = backgroundColor;
		backgroundPaint.setColor(backgroundColor);
		buildBitmap();
	}

	public void setForegroundColor(int foregroundColor)
	{
		this.foregroundColor = foregroundColor;
		foregroundPaint.setColor(foregroundColor);
		buildBitmap();
	}

	public synchronized void setProgress(int progress)
	{
		// Values above 360 are clamped to 360; values below 0 are stored as given. buildBitmap
		// requests the redraw through postInvalidate, which may be called off the UI thread.
		this.progress = progress;
		if (progress > 360)
			this.progress = 360;
		buildBitmap();
	}

}
