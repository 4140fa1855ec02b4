/*
 * Builds on RoundedImageView with a fixed default corner radius of 40. When layout attributes are
 * present, it also reads a boolean border flag from them.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.roundedimage.RoundedImageView;

/**
 * 具有圆角效果的图片（框架提供的圆形）
 * 
 */
public class CircularImage extends RoundedImageView {
	private boolean showBorder = false;

	public CircularImage(Context context) {
		super(context);
		readStyleAttrs(context, null);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		readStyleAttrs(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readStyleAttrs(context, attrs);
	}

	/**
	 * With attrs null, as in the one-argument constructor, nothing is read and showBorder stays
	 * false. Otherwise index 0 of the CircularImage styleable fills it, defaulting to false, and
	 * the TypedArray is recycled right after the read.
	 */
	public void readStyleAttrs(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
			showBorder = a.getBoolean(0, false);
			a.recycle();
		}
	}



	/**
	 * Supplies 40 as the default radius that the RoundedImageView base class asks for through this
	 * hook.
	 */
	@Override
	protected float getDefaultRadius() {
		return 40;
	}
}
