/*
 * Draws the normal image and then paints a loading circle over it on every draw pass, sized to the
 * measured width and height.
 */
package com.valleren.lx.common.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valleren.lx.common.view.CircleLoadingDrawer;

public class CircleLoadingImageView extends ImageView {

	public CircleLoadingImageView(Context context) {
		super(context);
	}

	public CircleLoadingImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleLoadingImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private CircleLoadingDrawer drawer;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The drawer is created on the first draw and reused for the rest of the view's lifetime.
		if (drawer == null) {
			drawer = new CircleLoadingDrawer();
		}
		drawer.draw(this, canvas, getMeasuredWidth(), getMeasuredHeight(), true);
	}
}
