/*
 * Draws the image clipped to a rounded rectangle the size of the view. The corner radii come from
 * the layout's styled attributes, or are 10 pixels when none are set.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valleren.lx.help.Styleable;

/**
 * 圆角矩形图片：按 xRadius、yRadius 裁出圆角后绘制；uid 记下所显示的消息
 */
public class RoundRectImage extends ImageView {
	private float xRadius = 10;
	private float yRadius = 10;
	private long uid;
	/**
	 * The path and the rectangle are reused on every draw, so onDraw allocates nothing.
	 */
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundRectImage(Context context) {
		super(context);
	}

	public RoundRectImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		readStyleAttrs(context, attrs);
	}

	public RoundRectImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readStyleAttrs(context, attrs);
	}

	private void readStyleAttrs(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// An attribute that is not set falls back to the current field value, so the defaults
			// survive; recycle hands the TypedArray back once it has been read.
			TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RoundRectImage);
			xRadius = a.getDimension(Styleable.RoundRectImage_xRadius, xRadius);
			yRadius = a.getDimension(Styleable.RoundRectImage_yRadius, yRadius);
			a.recycle();
		}
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt from the current size on each draw, so a resized view keeps its
		// corners; the save and restore around the clip limit it to the image that ImageView
		// draws.
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(rect, xRadius, yRadius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
