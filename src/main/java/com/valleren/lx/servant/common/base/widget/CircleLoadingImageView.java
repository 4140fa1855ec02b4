/*
 * Image view that draws its image, then draws a loading indicator over it on every draw, sized to
 * the view's measured width and height; the indicator is created on the first draw and reused
 * after that.
 */
package com.valleren.lx.servant.common.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valleren.lx.servant.common.view.LoadingIndicator;

public class CircleLoadingImageView extends ImageView
{
	private LoadingIndicator loader;

	public CircleLoadingImageView(Context context) {
		super(context);
	}

	public CircleLoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public CircleLoadingImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);

		if (loader == null) {
			loader = new LoadingIndicator();
		}

		loader.drawLoading(this, c, this.getMeasuredWidth(),
				this.getMeasuredHeight(), true);
	}
}
