/*
 * Adds a fixed aspect ratio to the library's rounded image view. After the library has measured,
 * the height is recomputed from the measured width. Both ratio fields are set together by
 * setRatio, which also requests a new layout so the ratio takes effect.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Avatar image of the servant, queen and scene screens: the app's rounded image view, which can keep
 * a width to height ratio (setRatio); the height then follows the measured width.
 */
public class RoundedImageView extends com.valleren.thirdpartylibs.roundedimage.RoundedImageView {
	private float ratioWidth;
	private float ratioHeight;

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The view is as many times higher than wide as height is to width; 0 for either leaves the
	 * measure to the layout.
	 */
	public void setRatio(float width, float height) {
		ratioWidth = width;
		ratioHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (ratioWidth > 0 && ratioHeight > 0) {
			int width = getMeasuredWidth();
			// Height is width × ratioHeight ÷ ratioWidth, truncated: width 300 with a 4:3 ratio
			// gives 300·3/4 = 225. The parent's height spec is not consulted here.
			setMeasuredDimension(width, (int) (width * ratioHeight / ratioWidth));
		}
	}
}
